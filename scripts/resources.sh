#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class path and makes R, R2 and Robolectric's resource APK
# with Debian's aapt (run by Maven in generate-sources; see ../shared/ANDROID-BUILD.md).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
X=$T/aar/x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=(-S src/main/res)
ASSETS=(-A src/main/assets)
PKGS=com.bridario.lib_common

unpack() { # $1: list of AAR paths, $2: class folder
    local AARS=() a d
    IFS=: read -ra AARS < "$1" || true
    for a in "${AARS[@]}"; do
        d=$X/$(basename "$a" .aar)
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$2"
        done
        [ "$2" = "$T/classes" ] || continue
        local pkg
        pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        case "$pkg" in android.support.*) continue ;; esac
        PKGS=$PKGS:$pkg
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
            find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
            RES+=(-S "$d/res")
        fi
        [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
    done
    return 0
}
unpack "$T/aar/main.txt" "$T/classes"
unpack "$T/aar/test.txt" "$T/test-classes"
rm -f "$T"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA} "$T"/test-classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" "${ASSETS[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"
R=$T/generated-sources/r/com/bridario/module_second
sed 's/public final class R {/public final class R2 {/' "$R/R.java" > "$R/R2.java"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bridario.module_second\n' \
    "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
