#!/usr/bin/env bash
# Builds each stubs/native/<name>.c into <out>/lib<name>.so with gcc and the JDK's jni.h.
set -euo pipefail
SRC=${1:?source dir}; OUT=${2:?output dir}
mkdir -p "$OUT"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in "$SRC"/*.c; do
  [ -f "$c" ] || continue
  so="$OUT/lib$(basename "$c" .c).so"
  [ "$so" -nt "$c" ] && continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$so" "$c"
done
