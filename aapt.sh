#!/usr/bin/env bash
# Build step, run by Maven once it has copied the AARs into target/aar: links src/main/res and the
# AARs' resources with Debian's aapt into target/krok.ap_ (which Robolectric loads), writes the
# libraries' R classes into target/generated-sources/r and puts the AARs' classes on the class path.
# The app's own R.java is committed with fixed ids; aapt's copy of it is dropped.
set -euo pipefail
cd "$(dirname "$0")/target"
gen=generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
res=() pkgs=()
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -q "$a" -d "$d"
  case "$d" in  # Robolectric's own AARs: their classes for the tests alone
    aar/monitor | aar/espresso-idling-resource) unzip -qo "$d/classes.jar" -d test-classes; continue ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # aapt v1 takes no <id name="..."/> among values
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# Debian's framework-res (API 29) has no android:dataExtractionRules (API 31): aapt gets the manifest
# without it
sed '/android:dataExtractionRules/d' ../src/main/AndroidManifest.xml > AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F krok.ap_
rm "$gen/sk/renreza/krok/R.java"
