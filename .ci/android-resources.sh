#!/usr/bin/env bash
# Unpacks the AARs (target/aar-files, copied there by maven-dependency-plugin) and joins them to the build:
# their classes.jar into target/classes (test libraries into target/test-aar-classes), and their
# resources with the app's through Debian's aapt into target/dvcr.ap_ and the R classes.
# The app's own R is not compiled: src/main/java/.../R.java holds its ids, pinned in values/public.xml.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar-res" "$target/generated-sources/r"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
done
res_args=(-S src/main/res)
packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  case "$name" in
    monitor-*|espresso-idling-resource-*) classes="$target/test-aar-classes" ;;
    *) classes="$target/classes" ;;
  esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$classes"; done
  # material's resources fail under aapt1; only compile-time types of it (and coordinatorlayout) are used
  case "$name" in material-*|coordinatorlayout-*) continue ;; esac
  [ "$classes" = "$target/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    copy="$target/aar-res/$name"
    rm -rf "$copy"; cp -r "$dir/res" "$copy"
    # aapt1 rejects <id name="x"/>
    { grep -rl '<id name=' "$copy" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res_args+=(-S "$copy")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/dvcr.ap_"
rm -f "$target/generated-sources/r/com/zenlara/mentor/dvcr/R.java"
