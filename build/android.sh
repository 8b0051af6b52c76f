#!/usr/bin/env bash
# Run by Maven (generate-sources): unzips the AARs that maven-dependency-plugin copied, puts their
# classes on the class paths, links the resources with aapt into R and resources.ap_, and writes
# Robolectric's test_config.properties. Argument: the app's package (the manifest's and R's).
set -euo pipefail
pkg=$1
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar/unpacked"

res_args=() extra=()
for aar in "$target"/aar/main/*.aar "$target"/aar/support/*.aar "$target"/aar/test/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/unpacked/$name
    mkdir -p "$dir"
    unzip -o -q "$aar" -d "$dir"
    # Test-only AARs (androidx.test) go on the test class path alone; support-compat's
    # resources are left out, as AndroidX defines the same ones.
    link=yes out=$target/classes
    case "$aar" in
        */aar/test/*) out=$target/test-classes link=no ;;
        */aar/support/*) link=no ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        # Exit 11: the jar has no META-INF to leave out.
        unzip -o -q "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ $link = yes ]; then
        # aapt v1 does not know <id name="x"/>, as lifecycle and savedstate write it.
        { grep -rlZ '<id name=' "$dir/res" || true; } | xargs -0 -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
        res_args+=(-S "$dir/res")
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra_packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay ${extra_packages:+--extra-packages "$extra_packages"} \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
