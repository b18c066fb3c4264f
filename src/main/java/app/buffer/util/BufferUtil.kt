package app.buffer.util

import app.buffer.Buffer
import app.buffer.Options
import app.buffer.Segment

import java.io.EOFException

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(charset = Charsets.UTF_8)

/** Returns the string up to but not including `newline`, leaving out a `\r` right before it. */
@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
    // A `newline` of 0 means an empty line, so no byte before it is read.
    return if (newline > 0 && this.getByte(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = this.readString(newline - 1, Charsets.UTF_8)
        this.skip(2L) // Skip '\r\n'.
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = this.readString(newline, Charsets.UTF_8)
        this.skip(1) // Skip '\n'.
        result
    }
}

/**
 * Walks the trie of [options] over the buffered bytes and returns the index of the matched option,
 * -1 if none matches, or -2 if [selectTruncated] is set and the data ran out before a match was decided.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean = false): Int {
    val head = this.head ?: return if (selectTruncated) -2 else -1 // An empty buffer selects nothing.

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit


    var triePos = 0
    var result = -1
    // Each trie node starts with its kind, then the option index that ends at this node (-1 when
    // none).
    loop@ while (true) {
        val scanOrSelect = options.trie[triePos++]

        val possiblePrefixIndex = options.trie[triePos++]
        if (possiblePrefixIndex != -1) {
            result = possiblePrefixIndex
        }

        // A null segment means every buffered byte was consumed, so the match is undecided.
        if (s == null) break

        // A negative kind marks a run of -kind bytes that must all match in order.
        if (scanOrSelect < 0) {
            // Compare a run of bytes against the trie.
            val possibleSuffixCount = scanOrSelect * -1

            val prefixStop = triePos + possibleSuffixCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != options.trie[triePos++]) return result
                val reachedPrefixStop = (triePos == prefixStop)
                // Segments form a ring. Getting back to `head` means the data is used up.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    if (s === head) {
                        // The data ended inside a run, so the match counts as truncated.
                        if (!reachedPrefixStop) break@loop
                        s = null
                    }
                }
                if (reachedPrefixStop) {
                    val r = options.trie[triePos]
                    // A value of 0 or more is a final option index. A negative value is the
                    // negated trie position of the next node.
                    if (r >= 0) return r
                    triePos = -r
                    break
                }
            }
        } else {
            // Look the next byte up in a list of candidate bytes.
            val scanByteCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val scanEnd = triePos + scanByteCount
            scan@ while (true) {
                if (triePos == scanEnd) return result // No matching options.
                if (byte == options.trie[triePos]) {
                    val r = options.trie[triePos + scanByteCount]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            s = null
                        }
                    }
                    if (r >= 0) return r
                    triePos = -r
                    break@scan
                }
                triePos++
            }
        }
    }

    if (selectTruncated) return -2
    return result
}
