#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR that copy-dependencies left in $1 into
# $1/<name>/ (classes.jar, libs/, res/), then its classes into the output folder $2.
set -euo pipefail
dir=$1 out=$2
mkdir -p "$out"
for aar in "$dir"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  rm -rf "$dir/$name" && mkdir -p "$dir/$name"
  (cd "$dir/$name" && jar xf "$aar")
  for j in "$dir/$name/classes.jar" "$dir/$name"/libs/*.jar; do
    if [ -e "$j" ]; then (cd "$out" && jar xf "$j" && rm -rf META-INF); fi
  done
done
