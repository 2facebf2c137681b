#!/bin/bash
# generate-sources: src/main/java less build-excludes.txt -> target/src; target/aar/*.aar (copied by maven-dependency-plugin) -> classes into target/classes,
# aapt -> R.java (app + every library package) + target/resources.ap_, and Robolectric's test_config.properties
set -eu
T=target; A=$T/aar; B=$(pwd); S=(); P=()
rm -rf $T/generated-sources/r; mkdir -p $T/classes/com/android/tools $T/generated-sources/r
# sources: src/main/java less the files listed in build-excludes.txt (files that do not compile yet)
rm -rf $T/src && mkdir -p $T/src && cp -r src/main/java/. $T/src/
grep -v '^\s*\(#\|$\)' build-excludes.txt | sed 's/\s*#.*//' | while read -r f; do rm -rf "$T/src/$f"; done
for f in $A/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
  if [ -d $d/res ]; then V=$d/res/values/values.xml; rm -rf $d/res/*-v3[1-9]*
    # aapt1 vs aapt2-era res: -v31+ folders and android:lStar (API 31) unknown to API-29 framework-res; <id> tag; redefined android: attrs; <macro>
    if [ -f $V ]; then
      sed -i -E '/android:lStar/d; s#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#; s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' $V
      sed -nE 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1(["<])|\2\\1|g#p' $V > $T/macro.sed
      find $d/res -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g' # aapt1: no forward @id refs
      if [ -s $T/macro.sed ]; then sed -i '/<macro /d' $V; grep -rlZ @macro/ $d/res | xargs -0 sed -i -E -f $T/macro.sed -f $T/macro.sed; fi
    fi
    # coil.base's R is src/main/java/coil/base/R.java (its id keeps its value): not generated again
    S+=(-S $d/res); K=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); [ "$K" = coil.base ] || P+=($K); fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 24 --target-sdk-version 35 \
  --custom-package com.peltatia.android -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $(IFS=:; echo "${P[*]}") -J $T/generated-sources/r -F $T/resources.ap_
# core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace lStar
find $T/generated-sources/r -name R.java -print0 | xargs -0 sed -i -E 's/^( *public static final int ColorStateListItem_)lStar = ([0-9]+);/&\1android_lStar = \2;/'
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.peltatia.android
P
