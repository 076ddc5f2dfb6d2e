#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes
# on the class path (target/classes), compiles the app's resources with theirs by Debian's aapt into R
# classes and target/resources.ap_, writes Robolectric's test_config.properties, and builds the
# carriers' stand-in (stubs/carriers) into target/carriers/classes.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r" "$T/carriers/classes"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/robolectric/com/android/tools"
res=() packages=()
for aar in $(ls "$T"/aars/appcompat-*.aar; ls "$T"/aars/*.aar | grep -v /appcompat-); do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.gmail.junichi.takuhaichecker
PROPS
mkdir -p "$T/carriers/classes"
javac -encoding UTF-8 -d "$T/carriers/classes" stubs/carriers/*.java
