#!/usr/bin/perl
# Make AAR res (written by AGP for aapt2) acceptable to aapt v1 + API 29 framework-res.
# usage: fix-aar-res.pl known-android-attrs.txt files.lst   (NUL-separated paths; edits them in place)
#  0. <macro name="m">v</macro> (aapt2 only)  -> dropped, every @macro/m replaced by v
#  1. @id/x in a layout before the @+id/x that makes it -> @+id/x
#     <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction">
#     <id name="x"/>                      -> <item type="id" name="x"/>
#  2. <attr format=".." name="android:x"/> -> <attr name="android:x"/>; same one twice in one <declare-styleable> -> keep one
#  3. android:x unknown to API 29:
#     - <item name="android:x">..</item> in a style        -> dropped
#     - <attr name="android:x"/> in a declare-styleable     -> local <attr name="android_x" format=...>
#       (R.styleable.Foo_android_x keeps its name, so the library's bytecode still links)
#     - android:x="..." attribute in layout/drawable/color/... xml -> dropped
use strict; use warnings;
my $list = shift @ARGV;
open my $fh, '<', $list or die "$list: $!";
my %known = map { chomp; ($_ => 1) } <$fh>;
close $fh;
my @files = do { local $/ = "\0"; open my $l, '<', shift @ARGV or die $!; map { chomp; $_ } <$l> };
my %macro;
for my $f (@files) {
  local $/; open my $in, '<', $f or die "$f: $!"; my $s = <$in>; close $in;
  $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>([^<]*)</macro>}g;
}
for (1 .. 5) { s{\@macro/([\w.]+)}{$macro{$1} // $&}ge for values %macro }
my $changed = 0;
for my $f (@files) {
  local $/; open my $in, '<', $f or die "$f: $!"; my $s = <$in>; close $in;
  my $o = $s;
  $s =~ s{[ \t]*<macro\b[^>]*>[^<]*</macro>[ \t]*\n?}{}g;
  $s =~ s{\@macro/([\w.]+)}{$macro{$1} // $&}ge;
  $s =~ s{="\@id/}{="\@+id/}g if $f =~ m{/res/layout[^/]*/};
  $s =~ s{<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
    my ($open, $body, $close) = ($1, $2, $3); my %seen;
    $body =~ s{([ \t]*)<attr\b[^>]*?\bname="android:(\w+)"[^>]*/>[ \t]*\n?}{
      my ($ws, $n) = ($1, $2); my $line = "$ws<attr name=\"android:$n\"/>\n";  # format= on android attrs: aapt v1 says "already defined"
      if ($seen{$n}++) { '' }
      elsif (!$known{$n}) { "$ws<attr name=\"android_$n\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>\n" }
      else { $line }
    }ge;
    "$open$body$close"
  }gse;
  $s =~ s{[ \t]*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>[ \t]*\n?}{ $known{$1} ? $& : '' }ge;
  $s =~ s{[ \t]*<item\s+name="android:(\w+)"[^>]*/>[ \t]*\n?}{ $known{$1} ? $& : '' }ge;
  $s =~ s{\s+android:(\w+)\s*=\s*"[^"]*"}{ $known{$1} ? $& : '' }ge;
  if ($s ne $o) { open my $out, '>', $f or die; print $out $s; close $out; $changed++; print STDERR "fixed: $f\n" if $ENV{FIX_VERBOSE}; }
}
print STDERR "fix-aar-res: $changed file(s) changed\n";
