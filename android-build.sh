#!/usr/bin/env bash
# Build step run by Maven (pom.xml) in generate-sources: unpacks the aars that maven-dependency-plugin
# copied, puts their classes on the classpath, and makes R and the resource apk with Debian's aapt.
# Usage: android-build.sh TARGET_DIR
set -euo pipefail
target=$1
resources=()
packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    dir="$target/aar/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [[ "$aar" == */test/* ]]; then
        unzip -qqo "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
        continue
    fi
    unzip -qqo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [[ -d "$dir/res" ]]; then
        # Debian's aapt takes no <id> tag and knows no android:lStar.
        find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|' -e '/android:lStar/d' {} +
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
# Robolectric finds the app's manifest and resources through this file on the test classpath.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.welsabex.recipebook
END
