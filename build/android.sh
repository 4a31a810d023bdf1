#!/bin/bash
# Prepares what Maven cannot do for an Android app: puts the classes of the AAR libraries on the
# class path, makes R and the resource APK with aapt, and tells Robolectric where they are.
# Called by pom.xml in generate-sources; $1 is the project's build directory (target).
set -e
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # Test-only libraries go on the test class path alone (surefire adds target/test-libs).
    case $name in androidx.test.*) classes=$out/test-libs ;; *) classes=$out/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ "$classes" = "$out/classes" ] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/app-res.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app-res.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.selvevex.floridabar
PROPS
# Self-signed certificate of the stand-ins (stubs/) for the hosts the app names; the JVM trusts it
# through javax.net.ssl.trustStore (surefire argLine), not through app code.
if [ ! -f "$out/chat-truststore.jks" ]; then
    rm -f "$out/chat-keystore.jks" "$out/chat.cer"
    keytool -genkeypair -noprompt -alias chat -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-host.example \
        -ext SAN=dns:app-host.example,dns:api.example,dns:app-server.example -keystore "$out/chat-keystore.jks" -storetype JKS -storepass changeit -keypass changeit
    keytool -exportcert -alias chat -keystore "$out/chat-keystore.jks" -storepass changeit -file "$out/chat.cer"
    keytool -importcert -noprompt -alias chat -file "$out/chat.cer" -keystore "$out/chat-truststore.jks" -storetype JKS -storepass changeit
fi
