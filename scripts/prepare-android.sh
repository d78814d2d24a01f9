#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to
# target/aar (app) and target/test-aar (tests only), puts their classes on the class paths, and runs
# Debian's aapt to make R for the app, for com.evrezo.dev.common and for every library package,
# plus the resource package (target/resources.ap_) that Robolectric loads.
set -euo pipefail
cd "$1"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/unpacked $t/classes $t/test-classes $t/generated-sources/r
res=()
packages=com.evrezo.dev.common
for kind in aar test-aar; do
  dest=$t/classes
  [ $kind = test-aar ] && dest=$t/test-classes
  for aar in $t/$kind/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ $kind = test-aar ] && [ -e "$t/aar/$name.aar" ] && continue
    dir=$t/unpacked/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $dest
      done
    fi
    [ $kind = aar ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$package" in
      ""|androidx.cardview|androidx.navigation.common) ;;
      *) packages="$packages:$package" ;;
    esac
  done
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -I $framework -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$packages" \
  -F $t/resources.ap_
