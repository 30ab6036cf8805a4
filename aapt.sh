#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Unpacks each AAR that target/aars holds: its classes
# go to target/classes, its res/ is linked with the app's by Debian's aapt, which writes R.java
# (the app's and each library's) and target/resources.ap_ with the assets, read by Robolectric.
set -eu
cd "$(dirname "$0")"
out=target
mkdir -p $out/classes $out/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $out/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out/classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_
