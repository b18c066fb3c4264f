#!/usr/bin/env bash
# Installs the Debian packages the build and the tests use (as root), if they are missing.
set -euo pipefail
PKGS="aapt android-framework-res unzip gcc ffmpeg fonts-dejavu-core"
missing=""
for p in $PKGS; do dpkg -s "$p" >/dev/null 2>&1 || missing="$missing $p"; done
[ -z "$missing" ] && exit 0
export DEBIAN_FRONTEND=noninteractive
apt-get install -y -q $missing >/dev/null 2>&1 || { apt-get update -q >/dev/null && apt-get install -y -q $missing >/dev/null; }
