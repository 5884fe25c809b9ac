#!/usr/bin/env bash
# Android's part of the build, run by Maven (antrun) before compiling: resolves the AndroidX AARs
# with Ivy, unpacks their classes into target/classes (the test AARs' into target/test-classes),
# merges the manifests, makes R for the app and every library and the resource APK with Debian's
# aapt, and writes Robolectric's test_config.properties.
# Arguments: the class path holding Ivy and the manifest merger; the test AAR files.
set -euo pipefail
cp="$1"; t=target; a=$t/android
stamp=$a/res.apk
if [ -f $stamp ] && [ -z "$(find ivy.xml src/main/AndroidManifest.xml src/main/res -newer $stamp)" ]; then exit 0; fi
rm -rf $a; mkdir -p $a/aar $a/gen $a/merged $t/classes $t/test-classes/com/android/tools
java -cp "$cp" org.apache.ivy.Main -ivy ivy.xml -confs default -types aar jar bundle \
    -retrieve "$a/lib/[organisation]-[artifact]-[revision].[ext]" >$a/ivy.log || { cat $a/ivy.log; exit 1; }
for j in $a/lib/*.jar; do unzip -qqo "$j" -d $t/classes; done
res=(); libs=(); packages=()
for f in $a/lib/*.aar; do
    d=$a/aar/$(basename "$f" .aar); unzip -qqo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $t/classes
    libs+=("$d/AndroidManifest.xml")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
        # aapt 1 lacks the <id/> shorthand and API 29's framework lacks android:lStar.
        find "$d/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
        res+=(-S "$d/res")
    fi
done
for f in ${2:-}; do
    d=$a/test-aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qqo "$f" -d "$d"
    unzip -qqo "$d/classes.jar" -d $t/test-classes
done
java -cp "$cp" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
    --libs "$(IFS=:; echo "${libs[*]}")" --placeholder applicationId=com.solmetro.durgapuja \
    --remove-tools-declarations --out $a/merged/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $a/merged/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $a/gen -F $a/res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/$a/merged/AndroidManifest.xml" \
    "$PWD/$a/res.apk" >$t/test-classes/com/android/tools/test_config.properties
