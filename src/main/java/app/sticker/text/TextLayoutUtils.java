/*
 * Lays out multi-line text for the sticker renderer in two modes: horizontal, with lines stacked
 * downward, and vertical, with each line drawn as a column of single characters and columns placed
 * left to right. measureTextBounds and drawText split on newlines and share the same line height
 * and spacing arithmetic. Because of that, a rectangle measured around a center can be handed back
 * to drawText as its alignment frame. measureLineWidth gives one line's width for either mode.
 */
package app.sticker.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Text layout engine - 支持水平和垂直两种排版方式
 * 
 * 排版类型：
 * 1. 水平排版：文字从左到右排列，多行文字垂直堆叠
 * 2. 垂直排版：文字从上到下排列，多列文字水平排列
 * 
 * 功能特性：
 * - 行间距控制：可调整多行文字之间的间距
 * - 字符间距：支持字母间距调整
 * - 文字对齐：支持左对齐、居中对齐、右对齐
 * - 边界计算：精确计算文字渲染区域
 */
public final class TextLayoutUtils {

    /**
     * 繪制文字 - 根据文字对齐方式和排版类型选择相应的绘制逻辑
     * 
     * @param canvas 画布对象
     * @param paint 画笔对象
     * @param text 文字内容
     * @param x 绘制位置 X 坐标
     * @param y 绘制位置 Y 坐标
     * @param bounds 文字边界矩形
     */
    public static void drawText(
            boolean verticalText,
            float lineSpacing,
            Canvas canvas,
            Paint paint,
            String text,
            float x, float y,
            RectF bounds) {
        // 按换行符分割文字
        String[] lines = text.split("\n");
        // 计算行高
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Float metrics give the line height used for spacing; the int metrics further down only
        // shift each baseline.
        float lineHeight = fontMetrics.bottom - fontMetrics.top;

        if (!verticalText) {
            // 水平排版：文字从左到右排列
            float totalHeight = lines.length * lineHeight + lineHeight * lineSpacing * (lines.length - 1);
            // startY is the middle of the first line: the block is centered on y, then moved down
            // half a line.
            float startY = y - totalHeight * .5f + lineHeight * .5f;

            // 遍历每一行文字
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                // The x anchor depends on alignment: the center point for CENTER, or the matching
                // edge of bounds for RIGHT and LEFT.
                float drawX;
                // 根据对齐方式计算 X 坐标
                if (paint.getTextAlign() == Paint.Align.CENTER) {
                    drawX = x;
                } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
                    drawX = bounds.right;
                } else {
                    drawX = bounds.left;
                }
                // 计算绘制位置 Y 坐标，考虑行高和行间距
                float drawY = startY + i * lineHeight + i * lineHeight * lineSpacing;
                
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                // Turns a line's middle into its baseline; with top -50 and bottom 10, a middle of
                // 100 gives 100 - 30 + 50 = 120, so the glyphs span 70 to 130.
                drawY = drawY - (fontMetricsInt.bottom - fontMetricsInt.top) * .5f - fontMetricsInt.top;
                canvas.drawText(line, drawX, drawY, paint);
            }
        } else {
            // 垂直排版：文字从上到下排列，多列文字水平排列
            float drawX, drawY;

            // Columns start at the left edge of bounds, so vertical layout ignores the x argument.
            drawX = bounds.left;
            // Saved because each column is drawn with CENTER alignment; the original alignment is
            // put back after every column.
            Paint.Align tmpAlign = paint.getTextAlign();

            // 遍历每一行文字
            for (int i = 0; i < lines.length; i++) {
                float lineWidth = measureLineWidth(verticalText, lines[i], paint);

                // Each column has its own height, so columns of different lengths are placed
                // separately within bounds: LEFT puts them at the top, RIGHT at the bottom, and
                // anything else centers them on y.
                float totalHeight = ((lines[i].length() * lineHeight) + (paint.getLetterSpacing() * lineHeight * (lines[i].length() - 1)));
                drawY = paint.getTextAlign() == Paint.Align.LEFT ? bounds.top :
                        paint.getTextAlign() == Paint.Align.RIGHT ? bounds.bottom - totalHeight :
                                y - totalHeight * .5F;
                // 计算 X 坐标，考虑列间距
                drawX += lineWidth * .5F;

                // 计算 Y 坐标，从列的顶部开始
                drawY += lineHeight * .5F;
                paint.setTextAlign(Paint.Align.CENTER);

                // 遍历每个字符，逐个绘制
                for (int j = 0; j < lines[i].length(); j++) {
                    String word = String.valueOf(lines[i].charAt(j));
                    // Each character moves down one line height plus letterSpacing × line height.
                    float drawY1 = drawY + j * lineHeight + paint.getLetterSpacing() * lineHeight * j;
                    Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                    drawY1 = drawY1 - (fontMetricsInt.bottom - fontMetricsInt.top) * .5f - fontMetricsInt.top;
                    canvas.drawText(word, drawX, drawY1, paint);
                }

                paint.setTextAlign(tmpAlign);

                // Moves past the rest of the column plus a gap of lineWidth × lineSpacing; with
                // widths 40 and 30, spacing 0.5 and a left edge at 0, the centers fall at 20 and
                // 75 and the block ends at 90.
                drawX += lineWidth * .5F + lineWidth * lineSpacing;
            }
        }

    }

    /**
     * 測量文字邊界 - 計算文字渲染所需的總區域
     * 
     * 根據排版類型計算：
     * - 水平排版：寬度=最長行的寬度，高度=行數*行高+行間距
     * - 垂直排版：寬度=各列寬度總和，高度=最長列字數*行高+字母間距
     * 
     * @param paint 畫筆對象
     * @param text 文字內容
     * @param x 中心點 X 座標
     * @param y 中心點 Y 座標
     * @return 計算出的文字渲染區域矩形
     */
    public static RectF measureTextBounds(
            boolean verticalText,
            float lineSpacing,
            Paint paint,
            String text,
            float x, float y) {
        // 按換行符分割文字
        String[] lines = text.split("\n");
        // 計算行高
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float lineHeight = fontMetrics.bottom - fontMetrics.top;

        // width stays 0 when every line is empty.
        float width = 0, height;
        if (!verticalText) {
            // 水平排版：計算總高度
            height = lines.length * lineHeight + lineHeight * lineSpacing * (lines.length - 1);

            // 找到最長行，計算總寬度
            for (int i = 0; i < lines.length; i++) {
               width = Math.max(width, measureLineWidth(verticalText, lines[i], paint));
            }

        } else {

            // 垂直排版：各列寬度累加
            float lastLineWidth = 0;
            // 找到最長列，計算總高度
            int maxLine = 0;

            for (int i = 0; i < lines.length; i++) {
                // Each column adds its width plus the previous column's width × lineSpacing:
                // widths 40 and 30 with spacing 0.5 give 40 + 30 + 20 = 90, the same right edge
                // drawText reaches.
                float lineWidth = measureLineWidth(verticalText, lines[i], paint);

                maxLine = Math.max(maxLine, lines[i].length());
                // 累加各列寬度及列間距
                width += lineWidth + lastLineWidth * lineSpacing;

                lastLineWidth = lineWidth;
            }

            // 計算高度：最長列的字數 * 行高 + 字母間距
            height = maxLine * lineHeight + paint.getLetterSpacing() * lineHeight * (maxLine - 1);

        }
        // The rectangle is centered on (x, y) in untransformed pixels; scale and rotation are left
        // to the caller's matrix.
        return new RectF(
                x - width * .5F,
                y - height * .5F,
                x + width * .5F,
                y + height * .5F
        );
    }

    /**
     * 測量一行文字的寬度
     * 
     * 水平排版：使用標準的 measureText 方法
     * 垂直排版：找最大字符寬度，測量時暫時忽略字母間距
     * 
     * @param paint 畫筆對象
     * @param line 一行文字內容
     * @return 該行文字的寬度
     */
    public static float measureLineWidth(boolean verticalText, String line, Paint paint) {
        if (!verticalText) {
            // 水平排版：直接使用 measureText
            return paint.measureText(line);
        } else {
            // 垂直排版：測量最寬字符
            float lastLetterSpacing = paint.getLetterSpacing();
            // Letter spacing is switched off so that each character measures as its plain glyph
            // advance, then restored before returning, leaving paint as it was.
            paint.setLetterSpacing(0);
            float maxLetterWidth = 0;
            // An empty line yields width 0.
            for (int i = 0; i < line.length(); i++) {
                char letter = line.charAt(i);
                maxLetterWidth = Math.max(maxLetterWidth, paint.measureText(String.valueOf(letter)));
            }

            paint.setLetterSpacing(lastLetterSpacing);

            return maxLetterWidth;
        }
    }
}
