#!/usr/bin/env bash
# The build's resource step. Maven runs it in generate-sources (exec-maven-plugin); it can also be run by
# hand from the project root after `mvn initialize` (which copies the AARs into target/aar and target/aar-test).
#
#  1. Unpacks each AAR's classes.jar and libs/*.jar into target/aar-classes (test AARs: target/aar-test-classes)
#     and copies them into target/classes (target/test-classes), keeping META-INF/*.kotlin_module (kotlinc
#     finds top-level functions through them).
#  2. Copies each AAR's res/ to target/res/<aar>/ and rewrites what aapt v1 refuses (see rewrite_res);
#     the app's src/main/res goes through the same rewrites into target/res/app.
#  3. Builds target/newer-ids/newer-ids.apk: a package named `android` holding the public framework entries
#     newer than aapt's framework-res (API 29), at their real ids, read from android-all's android.R classes.
#  4. One aapt call: app res first, AAR res as overlays, assets; writes R.java for the app package and for
#     every AAR package that has an R.txt (each library R trimmed to the names in its R.txt) into R_DIR,
#     and the resource package target/resources.ap_ that Robolectric loads.
#  5. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Each step is skipped when its inputs did not change. FORCE=1 redoes everything.
# Environment (Maven passes these): TARGET, R_DIR, ANDROID_ALL; optional MANIFEST, RES, ASSETS.
set -euo pipefail

ROOT=$(pwd)
TARGET=${TARGET:-$ROOT/target}
R_DIR=${R_DIR:-$TARGET/generated-sources/r}
MANIFEST=${MANIFEST:-$ROOT/src/main/AndroidManifest.xml}
RES=${RES:-$ROOT/src/main/res}
ASSETS=${ASSETS:-$ROOT/src/main/assets}
ANDROID_ALL=${ANDROID_ALL:-$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
FORCE=${FORCE:-0}
AAPT=${AAPT:-aapt}

log() { echo "[resources] $* (${SECONDS}s)"; }
die() { echo "[resources] ERROR: $*" >&2; exit 1; }

command -v "$AAPT" >/dev/null || die "aapt not found (apt-get install aapt android-framework-res)"
[ -f "$FRAMEWORK" ] || die "$FRAMEWORK not found (apt-get install android-framework-res)"
[ -f "$MANIFEST" ] || die "$MANIFEST not found"
[ -f "$ANDROID_ALL" ] || die "$ANDROID_ALL not found (run mvn initialize / dependency resolution first)"

mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$TARGET/stamps" "$TARGET/res" "$R_DIR"
STAMPS=$TARGET/stamps

# newer(file, stamp): true when file is newer than stamp or stamp is missing
newer() { [ "$FORCE" = 1 ] || [ ! -e "$2" ] || [ "$1" -nt "$2" ]; }

# ---------------------------------------------------------------- 1. classes
unpack_classes() { # aar dest
  local aar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  local j
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] || continue
    # services files are merged below, not overwritten
    unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'META-INF/services/*' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    local s
    for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
      mkdir -p "$dest/META-INF/services"
      unzip -p "$j" "$s" >> "$dest/$s.tmp.$$"
    done
  done
  rm -rf "$tmp"
}

merge_services() { # dest: services collected as *.tmp.PID are appended (deduplicated) to the real files
  local dest=$1 f real
  for f in "$dest"/META-INF/services/*.tmp.$$; do
    [ -f "$f" ] || continue
    real=${f%.tmp.$$}
    cat "$f" >> "$real"; rm -f "$f"
    awk '!seen[$0]++' "$real" > "$real.u" && mv "$real.u" "$real"
  done
}

n=0
for kind in main test; do
  if [ $kind = main ]; then dir=$TARGET/aar; dest=$TARGET/aar-classes; out=$TARGET/classes
  else dir=$TARGET/aar-test; dest=$TARGET/aar-test-classes; out=$TARGET/test-classes; fi
  [ -d "$dir" ] || continue
  mkdir -p "$dest"
  changed=0
  for aar in "$dir"/*.aar; do
    [ -f "$aar" ] || continue
    st=$STAMPS/classes-$(basename "$aar").stamp
    if newer "$aar" "$st"; then
      unpack_classes "$aar" "$dest"; touch "$st"; n=$((n+1)); changed=1
    fi
  done
  merge_services "$dest"
  # the compiler output dir gets a copy (javac and the tests read it; kotlinc too, except in incremental mode,
  # where the kotlin-incremental profile names target/aar-classes itself)
  mkdir -p "$out"
  if [ $changed = 1 ] || [ ! -f "$out/META-INF/aar-classes.marker" ]; then
    cp -r -f "$dest"/. "$out"/; touch "$out/META-INF/aar-classes.marker"
  fi
done
[ $n -gt 0 ] && log "unpacked classes of $n AARs"

# ---------------------------------------------------------------- 2. res rewrites
# Rewrites (aapt v1 refuses these in newer libraries):
#  - res/navigation*/ -> res/xml*/ and @navigation/ -> @xml/
#  - <id name=.../> in values -> <item type="id" name=.../>
#  - <macro name="m">v</macro> (material 1.12): @macro/m expanded in place, definitions dropped
#  - android: attributes re-typed with format= inside <declare-styleable>: format dropped, duplicates dropped
#  - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction" name="x">30%</item>
#  - @id/x in layout, xml, menu, transition and animator files -> @+id/x (forward references)
rewrite_res() { # resdir (rewritten in place)
  local res=$1 d
  for d in "$res"/navigation*; do
    [ -d "$d" ] || continue
    local x=$res/xml${d#"$res"/navigation}
    mkdir -p "$x"; cp -f "$d"/* "$x"/; rm -rf "$d"
  done
  find "$res" -type f -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -e '
    my %macro;
    my @files = @ARGV;
    # first pass: collect macros of the whole res dir
    for my $f (@files) {
      next unless $f =~ m{/values[^/]*/[^/]+\.xml$};
      open my $h, "<", $f or die; local $/; my $s = <$h>; close $h;
      while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
    }
    my $changed;
    for my $f (@files) {
      open my $h, "<", $f or die; local $/; my $s = <$h>; close $h;
      my $o = $s;
      $s =~ s{\@navigation/}{\@xml/}g;
      if (%macro) { for (1..5) { last unless $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; } }
      if ($f =~ m{/values[^/]*/[^/]+\.xml$}) {
        $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}gs;
        $s =~ s{<id(\s+name="[^"]*"[^>]*?)(/?)>}{<item type="id"$1$2>}g;
        $s =~ s{</id>}{</item>}g;
        $s =~ s{<dimen(\s+name="[^"]*")\s*>([^<]*%)</dimen>}{<item type="dimen" format="fraction"$1>$2</item>}g;
        $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
          my ($a, $b, $c) = ($1, $2, $3); my %seen;
          $b =~ s{<attr\s[^>]*?name="(android:[^"]+)"[^>]*?/>}{<attr name="$1"/>}g;
          $b =~ s{(\s*)<attr\s+name="([^"]+)"\s*/>}{$seen{$2}++ ? "" : "$1<attr name=\"$2\"/>"}ge;
          "$a$b$c" }gse;
      } elsif ($f =~ m{/(layout|xml|menu|transition|animator|anim)[^/]*/[^/]+\.xml$}) {
        $s =~ s{"\@id/}{"\@+id/}g;
      }
      next if $s eq $o;
      open my $w, ">", $f or die; print $w $s; close $w;
    }
  '
}

aar_package() { # aar -> package attribute of its manifest
  unzip -p "$1" AndroidManifest.xml 2>/dev/null | tr '\n' ' ' | grep -o '<manifest[^>]*' | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2
}

RES_DIRS=()       # library res dirs, in dependency-file order
LIB_PACKAGES=()   # packages with a non-empty R.txt
res_changed=0
: > "$TARGET/res/packages.txt.new"
for aar in "$TARGET"/aar/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$TARGET/res/$name
  st=$STAMPS/res-$name.stamp
  if newer "$aar" "$st"; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
    [ -d "$out/res" ] && rewrite_res "$out/res"
    aar_package "$aar" > "$out/package"
    touch "$st"; res_changed=1
  fi
  if [ -d "$out/res" ] && [ -n "$(find "$out/res" -type f -print -quit)" ]; then RES_DIRS+=("$out/res"); fi
  if [ -s "$out/R.txt" ]; then echo "$(cat "$out/package") $out/R.txt" >> "$TARGET/res/packages.txt.new"; fi
done
log "library res ready"
if ! cmp -s "$TARGET/res/packages.txt.new" "$TARGET/res/packages.txt" 2>/dev/null; then
  mv "$TARGET/res/packages.txt.new" "$TARGET/res/packages.txt"; res_changed=1
else
  rm -f "$TARGET/res/packages.txt.new"
fi

# app res: rewritten copy when anything under src/main/res changed (or another manifest/res/assets is named)
APP_RES=$TARGET/res/app
sig="$MANIFEST|$RES|$ASSETS"
if [ "$sig" != "$(cat "$STAMPS/inputs" 2>/dev/null)" ]; then
  rm -f "$STAMPS/app-res.stamp"; echo "$sig" > "$STAMPS/inputs"; res_changed=1
fi
if [ -d "$RES" ]; then
  if [ "$FORCE" = 1 ] || [ ! -d "$APP_RES" ] || [ -n "$(find "$RES" -newer "$STAMPS/app-res.stamp" -print -quit 2>/dev/null)" ] \
     || [ ! -e "$STAMPS/app-res.stamp" ] || [ "$(find "$RES" -type f | wc -l)" != "$(cat "$STAMPS/app-res.count" 2>/dev/null)" ]; then
    rm -rf "$APP_RES"; mkdir -p "$APP_RES"; cp -r "$RES"/. "$APP_RES"/
    rewrite_res "$APP_RES"
    find "$RES" -type f | wc -l > "$STAMPS/app-res.count"
    touch "$STAMPS/app-res.stamp"; res_changed=1
  fi
else
  rm -rf "$APP_RES"
fi

# ---------------------------------------------------------------- 3. newer framework ids
NEWER=$TARGET/newer-ids/newer-ids.apk
if newer "$ANDROID_ALL" "$NEWER"; then
  log "building newer-ids.apk from android.R of $(basename "$ANDROID_ALL")"
  nd=$TARGET/newer-ids; rm -rf "$nd"; mkdir -p "$nd/res/values"
  "$AAPT" dump resources "$FRAMEWORK" 2>/dev/null \
    | perl -ne 'if (/spec resource 0x[0-9a-f]+ android:([a-z]+)\/(\S+?): flags=0x([0-9a-f]+)/) { print "$1/$2\n" if hex($3) & 0x40000000 }' \
    | sort -u > "$nd/known.txt"
  types="attr id style string dimen color drawable integer bool"
  classes=""; for t in $types; do classes="$classes android.R\$$t"; done
  # shellcheck disable=SC2086
  javap -constants -cp "$ANDROID_ALL" $classes > "$nd/R.javap"
  perl -e '
    my ($known, $javap, $out) = @ARGV;
    open my $k, "<", $known or die; my %k = map { chomp; $_ => 1 } <$k>; close $k;
    open my $j, "<", $javap or die;
    my ($type, @pub, @def);
    while (<$j>) {
      if (/class android\.R\$(\w+)/) { $type = $1; next; }
      next unless $type && /public static final int (\w+) = (-?\d+);/;
      my ($f, $id) = ($1, $2); $id &= 0xffffffff;
      my $name = $type eq "style" ? ($f =~ s/_/./gr) : $f;
      next if $k{"$type/$name"};
      push @pub, sprintf(q(  <public type="%s" name="%s" id="0x%08x"/>), $type, $name, $id);
      my %v = (attr => qq(  <attr name="$name"/>), id => qq(  <item type="id" name="$name"/>),
               style => qq(  <style name="$name" parent=""/>), string => qq(  <string name="$name"></string>),
               dimen => qq(  <dimen name="$name">0dp</dimen>), color => qq(  <color name="$name">#00000000</color>),
               drawable => qq(  <drawable name="$name">#00000000</drawable>),
               integer => qq(  <integer name="$name">0</integer>), bool => qq(  <bool name="$name">false</bool>));
      push @def, $v{$type};
    }
    open my $o, ">", "$out/public.xml" or die;
    print $o "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @pub), "\n</resources>\n"; close $o;
    open $o, ">", "$out/values.xml" or die;
    print $o "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @def), "\n</resources>\n"; close $o;
    print STDERR scalar(@pub), " newer framework entries\n";
  ' "$nd/known.txt" "$nd/R.javap" "$nd/res/values"
  cat > "$nd/AndroidManifest.xml" <<'EOF'
<?xml version="1.0" encoding="utf-8"?>
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
EOF
  "$AAPT" package -f -x -M "$nd/AndroidManifest.xml" -S "$nd/res" -F "$NEWER.tmp" >/dev/null
  mv "$NEWER.tmp" "$NEWER"
  res_changed=1
fi

# ---------------------------------------------------------------- 4. aapt
AP=$TARGET/resources.ap_
if [ "$res_changed" = 1 ] || newer "$MANIFEST" "$AP" || [ ! -f "$R_DIR/.done" ] \
   || { [ -d "$ASSETS" ] && [ -n "$(find "$ASSETS" -newer "$AP" -print -quit)" ]; }; then
  app_pkg=$(tr '\n' ' ' < "$MANIFEST" | grep -o '<manifest[^>]*' | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  [ -n "$app_pkg" ] || die "no package= in $MANIFEST"
  args=(package -f -m --auto-add-overlay --no-version-vectors --no-crunch -M "$MANIFEST" -I "$FRAMEWORK" -I "$NEWER")
  [ -d "$APP_RES" ] && args+=(-S "$APP_RES")
  for d in "${RES_DIRS[@]}"; do args+=(-S "$d"); done
  [ -d "$ASSETS" ] && args+=(-A "$ASSETS")
  rm -rf "$R_DIR.tmp"; mkdir -p "$R_DIR.tmp"
  args+=(-J "$R_DIR.tmp" -F "$AP.tmp")
  log "aapt: app res + ${#RES_DIRS[@]} library res dirs"
  if ! "$AAPT" "${args[@]}" > "$TARGET/res/aapt.log" 2>&1; then
    grep -v -E '^(W/|ResourceType W)|Package not found for resource|nothing matches overlay file' "$TARGET/res/aapt.log" | head -200 >&2
    die "aapt failed (full log: $TARGET/res/aapt.log)"
  fi
  mv -f "$AP.tmp" "$AP"
  # Library R classes, one per AAR package that has an R.txt, holding the names of its R.txt with the values
  # of the app R (what `aapt --extra-packages` gives, trimmed as AGP trims it; made here from the app R in
  # one pass, since aapt takes ~25 s to write ~70 full copies of R).
  app_r=$R_DIR.tmp/${app_pkg//.//}/R.java
  pairs=()
  for pkg in $(awk '{print $1}' "$TARGET/res/packages.txt" | sort -u); do
    [ "$pkg" = "$app_pkg" ] && continue
    pairs+=("$pkg=$(awk -v p="$pkg" '$1 == p {print $2}' "$TARGET/res/packages.txt" | paste -sd, -)")
  done
  perl -e '
    my ($appR, $outdir, @pairs) = @ARGV;
    open my $i, "<", $appR or die "$appR: $!";
    my (%fields, @classes, $cls, $cur, $incomment);
    while (<$i>) {
      if ($incomment) { $incomment = 0 if m{\*/}; next; }
      if (m{^\s*/\*}) { $incomment = 1 unless m{\*/}; next; }
      if (/public static final class (\w+)/) { $cls = $1; push @classes, $cls; next; }
      if (defined $cur) { $cur->[1] .= $_; undef $cur if /;\s*$/; next; }
      if ($cls && /public static (?:final )?int(?:\[\])? (\w+)\s*=/) {
        my $f = [$1, $_]; push @{$fields{$cls}}, $f; $cur = $f unless /;\s*$/;
      }
    }
    close $i;
    for my $pair (@pairs) {
      my ($pkg, $files) = split /=/, $pair, 2; my %keep;
      for my $rt (split /,/, $files) {
        open my $r, "<", $rt or die; while (<$r>) { $keep{"$2/$3"} = 1 if /^int(\[\])? (\w+) (\w+)/; } close $r;
      }
      my $out = "package $pkg;\n\npublic final class R {\n";
      for my $c (@classes) {
        my @f = grep { $keep{"$c/$_->[0]"} } @{$fields{$c} || []};
        next unless @f;
        $out .= "    public static final class $c {\n" . join("", map { $_->[1] } @f) . "    }\n";
      }
      $out .= "}\n";
      my $dir = "$outdir/" . ($pkg =~ s{\.}{/}gr);
      system("mkdir", "-p", $dir) == 0 or die;
      open my $o, ">", "$dir/R.java" or die; print $o $out; close $o;
    }
  ' "$app_r" "$R_DIR.tmp" "${pairs[@]}"
  rm -rf "$R_DIR"; mv "$R_DIR.tmp" "$R_DIR"; touch "$R_DIR/.done"
  log "R: $(find "$R_DIR" -name R.java | wc -l) R classes; resources: $AP"
else
  log "resources up to date"
fi

# ---------------------------------------------------------------- 5. Robolectric config
cfg=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
app_pkg=$(tr '\n' ' ' < "$MANIFEST" | grep -o '<manifest[^>]*' | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
cat > "$cfg.tmp" <<EOF
android_resource_apk=$AP
android_merged_manifest=$MANIFEST
android_custom_package=$app_pkg
EOF
cmp -s "$cfg.tmp" "$cfg" 2>/dev/null && rm -f "$cfg.tmp" || mv -f "$cfg.tmp" "$cfg"
