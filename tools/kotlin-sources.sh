#!/usr/bin/env bash
# kotlinc has no excludes: links the .kt files of src/main/java that are not in $KOTLIN_EXCLUDES
# into <kt dir>, and the .java files that the pom's compiler <excludes> leave in into <java dir>,
# which kotlinc reads as its Java source root (so Kotlin cannot compile against a Java class that
# javac leaves out).
set -euo pipefail
KT=${1:?kotlin dir}; JAVA=${2:?java dir}; POM=${3:?pom}
rm -rf "$KT" "$JAVA" && mkdir -p "$KT" "$JAVA"
cd "$(dirname "$POM")/src/main/java"
link() { while read -r f; do mkdir -p "$1/$(dirname "$f")" && ln -s "$PWD/$f" "$1/$f"; done; }
find . -name '*.kt' | sed 's#^\./##' | grep -vxF -f <(printf '%s\n' $KOTLIN_EXCLUDES) | link "$KT"
find . -name '*.java' | sed 's#^\./##' | grep -vxF -f <(sed -n 's#.*<exclude>\(.*\)</exclude>.*#\1#p' "$POM") | link "$JAVA"
