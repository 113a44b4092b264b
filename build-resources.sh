#!/bin/sh
# Called by pom.xml (generate-sources). Unpacks the AARs that Maven copied to target/aar (main) and
# target/aar-test (test), puts their classes on the class path, and links the app's and the
# libraries' resources with Debian's aapt into R sources and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")"
top=$PWD
t=$top/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/ids/values" "$t/generated-sources/r"
res="-S src/main/res"
packages=""
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $aar in
        */aar-test/*) out=$t/test-classes ;;
        *) out=$t/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ "$out" = "$t/classes" ] && [ -d "$dir/res" ] || continue
    # aapt1 takes neither <id name="x"/> in values nor format= on an android: attr in a styleable
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
# Layouts use @id/x before their @+id/x: declare every id up front
{
    echo '<resources>'
    grep -rhoE '"@\+?id/[A-Za-z0-9_]+"' src/main/res "$t"/aar/*/res | sed 's|.*id/\(.*\)"|\1|' | sort -u |
        sed 's|.*|<item type="id" name="&"/>|'
    echo '</resources>'
} > "$t/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res -S "$t/ids" \
    --custom-package com.solvano.jakeperaltasoundboard --extra-packages "${packages#:}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.solvano.jakeperaltasoundboard
END
