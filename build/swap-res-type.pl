#!/usr/bin/perl
# Swap two resource type ids of one package after aapt v1 has packaged it, so that a type the code
# hard-codes at 0x01 (anim, as aapt2 numbers it) keeps the code's ids although aapt v1 only lets
# attr take type 0x01. aapt packages that type at a free id; this gives it the wanted one.
# usage: swap-res-type.pl PKG A B resources.ap_ R.java...   (ids in hex, e.g. 7f 02 01)
# Rewritten, the two ids swapped everywhere: the typeSpec/type chunks and the type names of the
# package in resources.arsc, every reference in it (values, bag keys and parents), every reference
# in the compiled XML files (resource map, attribute values, CDATA) and the ids in the R.java files.
use strict; use warnings;
use IO::Uncompress::Unzip qw($UnzipError);
use IO::Compress::Zip qw($ZipError :zip_method);
my ($pkg, $ta, $tb, $ap, @rjava) = @ARGV;
die "usage: $0 PKG A B resources.ap_ R.java...\n" unless defined $ap;
($pkg, $ta, $tb) = map { hex } $pkg, $ta, $tb;

sub swap_id { my $v = shift;
  return $v if ($v >> 24) != $pkg;
  my $t = ($v >> 16) & 0xff;
  return $t == $ta ? ($v & 0xff00ffff) | ($tb << 16) : $t == $tb ? ($v & 0xff00ffff) | ($ta << 16) : $v }
sub swap_type { my $t = shift; $t == $ta ? $tb : $t == $tb ? $ta : $t }
sub u16 { unpack 'v', substr(${$_[0]}, $_[1], 2) }
sub u32 { unpack 'V', substr(${$_[0]}, $_[1], 4) }
sub fix32 { my ($d, $o) = @_; substr($$d, $o, 4) = pack 'V', swap_id(u32($d, $o)) }
sub fix_value { my ($d, $o) = @_;  # Res_value: size, res0, dataType, data
  my $type = ord substr($$d, $o + 3, 1);
  fix32($d, $o + 4) if $type == 1 || $type == 2 || $type == 7 || $type == 8 }  # (dynamic) reference/attribute

sub fix_arsc { my $d = shift;
  my $off = u16($d, 2);
  while ($off < length $$d) {
    my ($ctype, $size) = (u16($d, $off), u32($d, $off + 4));
    fix_package($d, $off, $size) if $ctype == 0x0200 && u32($d, $off + 8) == $pkg;
    $off += $size;
  } }
sub fix_package { my ($d, $p, $size) = @_;
  my $ts = $p + u32($d, $p + 268);                     # type strings: name of type i at index i-1
  my $offs = $ts + u16($d, $ts + 2);
  my ($oa, $ob) = (u32($d, $offs + 4 * ($ta - 1)), u32($d, $offs + 4 * ($tb - 1)));
  substr($$d, $offs + 4 * ($ta - 1), 4) = pack 'V', $ob;
  substr($$d, $offs + 4 * ($tb - 1), 4) = pack 'V', $oa;
  my $c = $p + u16($d, $p + 2);
  while ($c < $p + $size) {
    my ($ctype, $hsize, $csize) = (u16($d, $c), u16($d, $c + 2), u32($d, $c + 4));
    if ($ctype == 0x0202 || $ctype == 0x0201) {
      substr($$d, $c + 8, 1) = chr swap_type(ord substr($$d, $c + 8, 1));
    }
    if ($ctype == 0x0201) {
      die "sparse type chunk\n" if ord(substr($$d, $c + 9, 1)) & 1;
      my ($count, $start) = (u32($d, $c + 12), u32($d, $c + 16));
      for my $i (0 .. $count - 1) {
        my $eo = u32($d, $c + $hsize + 4 * $i);
        next if $eo == 0xffffffff;
        my $e = $c + $start + $eo;
        my ($esize, $flags) = (u16($d, $e), u16($d, $e + 2));
        if ($flags & 1) {                              # bag: parent, then count (name, value) pairs
          fix32($d, $e + 8);
          my $m = $e + $esize;
          for (1 .. u32($d, $e + 12)) { fix32($d, $m); fix_value($d, $m + 4); $m += 12 }
        } else { fix_value($d, $e + $esize) }
      }
    }
    $c += $csize;
  } }

sub fix_xml { my $d = shift;
  my $c = u16($d, 2);
  while ($c < length $$d) {
    my ($ctype, $hsize, $csize) = (u16($d, $c), u16($d, $c + 2), u32($d, $c + 4));
    if ($ctype == 0x0180) { fix32($d, $_) for map { $c + $hsize + 4 * $_ } 0 .. ($csize - $hsize) / 4 - 1 }
    elsif ($ctype == 0x0102) {                         # start element: attributes after the ext
      my $x = $c + $hsize;
      my ($astart, $asize, $n) = (u16($d, $x + 8), u16($d, $x + 10), u16($d, $x + 12));
      fix_value($d, $x + $astart + $asize * $_ + 12) for 0 .. $n - 1;
    }
    elsif ($ctype == 0x0104) { fix_value($d, $c + $hsize + 4) }
    $c += $csize;
  } }

my $in = IO::Uncompress::Unzip->new($ap, Transparent => 0) or die "$ap: $UnzipError\n";
my @members;
for (my $st = 1; $st > 0; $st = $in->nextStream) {
  my $h = $in->getHeaderInfo;
  my $data = '';
  1 while $in->read($data, 1 << 16, length $data) > 0;
  if ($h->{Name} eq 'resources.arsc') { fix_arsc(\$data) }
  elsif ($h->{Name} =~ /\.xml$/ && length $data >= 8 && u16(\$data, 0) == 0x0003) { fix_xml(\$data) }
  push @members, [$h->{Name}, $h->{MethodID}, $data];
}
close $in;
my $out = "$ap.tmp";
my $z;
for my $m (@members) {
  my %o = (Name => $m->[0], Method => $m->[1] == 8 ? ZIP_CM_DEFLATE : ZIP_CM_STORE, Time => 315532800,
           Minimal => 1);
  if ($z) { $z->newStream(%o) or die $ZipError } else { $z = IO::Compress::Zip->new($out, %o) or die $ZipError }
  $z->print($m->[2]);
}
$z->close;
rename $out, $ap or die "$ap: $!";

my $re = sprintf '0x%02x(%02x|%02x)([0-9a-f]{4})\b', $pkg, $ta, $tb;
for my $f (@rjava) {
  local $/; open my $r, '<', $f or die "$f: $!"; my $s = <$r>; close $r;
  $s =~ s/$re/sprintf '0x%02x%02x%s', $pkg, swap_type(hex $1), $2/ge;
  open my $w, '>', $f or die "$f: $!"; print $w $s; close $w;
}
printf "swap-res-type: types 0x%02x and 0x%02x of package 0x%02x swapped in %s and %d R.java\n",
  $ta, $tb, $pkg, $ap, scalar @rjava;
