#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that it copied to target/aars, links their
# resources and the app's with Debian's aapt into target/app.apk, and compiles the libraries' R classes.
# MapLibre's classes go apart, to target/maplibre-classes: main code compiles against them, while the
# tests and the start run on the stand-in in stubs/.
set -euo pipefail
t=target
rm -rf $t/aar $t/aar-classes $t/maplibre-classes $t/r
mkdir -p $t/aar $t/aar-classes $t/maplibre-classes $t/r
res=() pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  out=$t/aar-classes
  [[ $d == */android-sdk-* ]] && out=$t/maplibre-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [ $out = $t/maplibre-classes ] && continue
  if [ -d "$d/res" ]; then
    # aapt1 knows neither <id name="x"/> nor android:lStar (API 31).
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.apk -J $t/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The app keeps its own R.java; androidx.core reads the lStar attribute under both names.
rm $t/r/com/brivatec/albaniatrip/R.java
sed -i -E 's/^( *)(public static (final )?int) ColorStateListItem_lStar( ?= ?)([0-9]+);/&\n\1\2 ColorStateListItem_android_lStar\4\5;/' $t/r/androidx/core/R.java
javac -nowarn -d $t/aar-classes $(find $t/r -name R.java)
