#!/usr/bin/env bash
# Makes R and the binary resources (resources.ap_) with Debian's aapt, and unpacks the classes of the
# AAR dependencies (copied to $1/aars by maven-dependency-plugin) onto the class path.
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$gen" "$target/classes"
assets=()
[ -d "$target/jar-assets/assets" ] && assets=(-A "$target/jar-assets/assets")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" \
  --extra-packages com.sylarix.androidframe:com.sylarix.module:welrevio.amapcenter
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -qqo "$aar" classes.jar -d "$target/aar-tmp" && unzip -qqo "$target/aar-tmp/classes.jar" -d "$target/classes"
  rm -rf "$target/aar-tmp"
done
