#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. Arguments: basedir, build dir, app package,
# android-all jar, ':'-separated list of the resolved .aar files (from dependency:build-classpath).
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes, which javac/kotlinc and surefire all have on the class path
#  2. runs aapt v1 over app res + all AAR res -> R.java for the app and every AAR package,
#     and target/resources.ap_ (resources.arsc + compiled xml + manifest + assets)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}; PKG=${3:?package}; ANDROID_ALL=${4:?android-all jar}
AAR_PATHS=${5:?':'-separated .aar paths}
OWN_PKGS=${6:-}   # ':'-separated packages of the code that import an R of their own
AAR=$OUT/aar
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Debian packages this needs (aapt is built for amd64 and arm64; framework-res is arch "all")
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  PKGS="aapt android-framework-res unzip"
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-res] installing Debian packages $PKGS"
    export DEBIAN_FRONTEND=noninteractive
    (apt-get install -y -q $PKGS || { apt-get update -q && apt-get install -y -q $PKGS; }) >/dev/null
  else
    echo "[android-res] missing tools: run  apt-get install $PKGS" >&2; exit 1
  fi
fi

mkdir -p "$CLASSES" "$GEN" "$OUT/test-classes/com/android/tools"

# --- 1. unzip AARs, AAR classes -> target/classes ----------------------------------------
# Redone only when the resolved set of AARs changes. target/classes is wiped then, so classes
# of AAR versions no longer used cannot linger (javac/kotlinc recompile everything after).
LIST=$(echo "$AAR_PATHS" | tr ':' '\n' | sort)
if [ ! -f "$AAR/.list" ] || [ "$LIST" != "$(cat "$AAR/.list")" ]; then
  rm -rf "$AAR" "$CLASSES" && mkdir -p "$AAR" "$CLASSES"
  while read -r f; do
    [ -n "$f" ] || continue
    d=$AAR/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
    done
  done <<< "$LIST"
  rm -f "$CLASSES/module-info.class"
  # aapt v1 does not know AAPT2's <id name="x"/> shorthand: rewrite to <item type="id" .../>
  find "$AAR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  echo "$LIST" > "$AAR/.list"
fi

# --- 2. aapt -------------------------------------------------------------------------------
RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=()
for d in "$AAR"/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && EXTRA+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA+=($(echo "$OWN_PKGS" | tr ':' ' '))
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)

# framework-res.apk is API 29; AndroidX (core >= 1.7) references newer framework attrs
# (android:lStar, API 31). Build a tiny extra "android" package holding every attr that
# android-all (API 35) has beyond API 29, each pinned to its real id, and pass it as a 2nd -I.
FWEXT=$OUT/fwext
if [ ! -f "$FWEXT/fwext.apk" ] || [ "$ANDROID_ALL" -nt "$FWEXT/fwext.apk" ]; then
  rm -rf "$FWEXT" && mkdir -p "$FWEXT/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWEXT/AndroidManifest.xml"
  N=$(aapt dump resources "$FRAMEWORK" 2>/dev/null | awk '!n && /^    type 0 /{sub("entryCount=","",$4); print $4; n=1}')
  { echo '<resources>'
    javap -constants -classpath "$ANDROID_ALL" 'android.R$attr' | awk -v min=$((0x01010000 + N)) \
      '/static final int/ {gsub(";","",$7); if ($7+0 >= min) printf "<attr name=\"%s\"/><public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $5, $5, $7}'
    echo '</resources>'; } > "$FWEXT/res/values/attrs.xml"
  aapt package -x -f -M "$FWEXT/AndroidManifest.xml" -S "$FWEXT/res" -F "$FWEXT/fwext.apk"
fi

rm -rf "$GEN" && mkdir -p "$GEN"
# (aapt warns on each lookup of an attr id beyond API 29's attr table; harmless: filtered)
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -I "$FWEXT/fwext.apk" \
  --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" 2>&1 \
  | grep -v -E 'ResourceType W .*(entry count inconsistent|is beyond type entryCount|Entry identifier 0x[0-9a-f]+ is larger than entry count)|warning: Package not found for resource #0101'
rc=${PIPESTATUS[0]}
set -e
[ "$rc" = 0 ] || { echo "[android-res] aapt failed ($rc)" >&2; exit "$rc"; }

# --- 3. Robolectric build-system config ----------------------------------------------------
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "[android-res] R.java for $PKG + $(echo "$EXTRA_PKGS" | tr ':' '\n' | wc -l) library packages; $OUT/resources.ap_"
