#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes their res readable by Debian's aapt (v1),
# runs aapt for R (app + every library package) and the resource apk Robolectric loads,
# and puts each AAR's classes into target/classes (test AARs into target/test-classes).
set -euo pipefail
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/unpacked" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

unpack() { # aar-dir classes-dest
  for aar in "$1"/*/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/unpacked/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qq -o "$j" -d "$2" -x META-INF/MANIFEST.MF "META-INF/versions/*" module-info.class 2>/dev/null || [ $? -eq 11 ]; }
      done
      if [ -d "$d/res" ]; then
        rm -rf "$d"/res/*-v31
        find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
          s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
          s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
          s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
          s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      fi
      touch "$d/.done"
    fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/class-aars" "$T/classes"   # classes only: their res stay out of aapt
unpack "$T/test-aars" "$T/test-classes"

args=(); pkgs=()
for aar in "$T"/aars/*/*.aar; do
  d="$T/unpacked/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(perl -ne 'if (/^\s*[^<!]*package="([^"]+)"/ || /<manifest[^>]*package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/aapt" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -F "$T/resources.ap_"
