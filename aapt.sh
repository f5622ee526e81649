#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $T/libs, puts their classes into
# $T/classes, links all resources with Debian's aapt into $T/resources.ap_ and generates R.java
# (the app's and each library's), then tells Robolectric where the resources are.
# Needs: apt-get install aapt android-framework-res
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}; rm -rf $T/aars $T/gen; mkdir -p $T/aars $T/gen $T/classes
for a in $T/libs/*.aar; do n=$(basename $a .aar); mkdir -p $T/aars/$n; (cd $T/aars/$n && unzip -qo $a); done
RES=""; PK=""
for d in $T/aars/*; do
  if [ -d $d/res ]; then
    RES="$RES -S $d/res"
    # Debian's aapt predates the <id name=".."/> tag
    grep -rlE '<id name=' $d/res | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
  fi
  [ -s $d/R.txt ] && PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $d/classes.jar)
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_ --extra-packages ${PK#:}
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.welteno.barcodescanner.qrcodescanner\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > $T/test-classes/com/android/tools/test_config.properties
