#!/bin/sh
# Run by Maven (antrun, phase generate-sources) from the project folder.
# Unpacks the AARs that maven-dependency-plugin copied to target/aars and target/test-aars,
# makes R.java (the app's and the libraries') and the resource package with Debian's aapt,
# puts the AARs' classes on the class paths and tells Robolectric where the resources are.
set -e
top=$(pwd)
t=$top/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# each AAR into a folder of its own, beside it; its classes into the given class folder
unpack() {
    for aar in $(find "$1" -name '*.aar' | sort); do
        d=${aar%.aar}
        if [ ! -d "$d" ]; then
            mkdir -p "$d"
            (cd "$d" && jar xf "$aar")
        fi
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            if [ -f "$j" ]; then (cd "$2" && jar xf "$j" && rm -rf META-INF); fi
        done
    done
}
unpack "$t/aars" "$t/classes"
if [ -d "$t/test-aars" ]; then unpack "$t/test-aars" "$t/test-classes"; fi

res="" packages=""
for d in $(find "$t/aars" -mindepth 1 -name AndroidManifest.xml | sort); do
    d=$(dirname "$d")
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
        packages="$packages${packages:+:}$p"
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res \
    --extra-packages "$packages" \
    -J "$t/generated-sources/r" \
    -F "$t/autoplayvideosample.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/autoplayvideosample.ap_
android_custom_package=com.obverio.autoplayvideosample
EOF
