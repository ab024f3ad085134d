#!/usr/bin/perl
# Jetify step for served AARs whose classes still name android.support classes (SmartRefreshLayout's
# kernel implements android.support.v4.view.NestedScrollingParent ...): rewrites those names in the
# class files' constant pools to their androidx / material twins, so the classes load and link
# against the androidx jars. Names that androidx itself keeps under android.support (its AIDL
# stubs in androidx.core) are not touched: files under androidx/ and android/support/ are skipped.
# usage: jetify.pl <classes-dir> ...
use strict; use warnings;
use File::Find;

# longest prefix first; each maps a JVM internal-name prefix
my @map = (
  ['android/support/annotation/'                         => 'androidx/annotation/'],
  ['android/support/design/widget/AppBarLayout'          => 'com/google/android/material/appbar/AppBarLayout'],
  ['android/support/design/widget/CoordinatorLayout'     => 'androidx/coordinatorlayout/widget/CoordinatorLayout'],
  ['android/support/v4/view/animation/FastOutSlowInInterpolator' => 'androidx/interpolator/view/animation/FastOutSlowInInterpolator'],
  ['android/support/v4/view/ViewPager'                   => 'androidx/viewpager/widget/ViewPager'],
  ['android/support/v4/view/NestedScrollingParentHelper' => 'androidx/core/view/NestedScrollingParentHelper'],
  ['android/support/v4/view/NestedScrollingParent'       => 'androidx/core/view/NestedScrollingParent'],
  ['android/support/v4/view/NestedScrollingChildHelper'  => 'androidx/core/view/NestedScrollingChildHelper'],
  ['android/support/v4/view/NestedScrollingChild'        => 'androidx/core/view/NestedScrollingChild'],
  ['android/support/v4/view/ScrollingView'               => 'androidx/core/view/ScrollingView'],
  ['android/support/v4/view/ViewCompat'                  => 'androidx/core/view/ViewCompat'],
  ['android/support/v4/content/ContextCompat'            => 'androidx/core/content/ContextCompat'],
  ['android/support/v4/graphics/ColorUtils'              => 'androidx/core/graphics/ColorUtils'],
  ['android/support/v4/widget/NestedScrollView'          => 'androidx/core/widget/NestedScrollView'],
  ['android/support/v7/widget/RecyclerView'              => 'androidx/recyclerview/widget/RecyclerView'],
);
my $alt = join '|', map { quotemeta $_->[0] } @map;
my %to = map { $_->[0] => $_->[1] } @map;

my ($files, %unmapped) = (0);
for my $dir (@ARGV) {
  next unless -d $dir;
  find({ no_chdir => 1, wanted => sub {
    return unless /\.class\z/ && -f;
    my $rel = substr($File::Find::name, length($dir) + 1);
    return if $rel =~ m{^(androidx|android/support)/};
    open my $fh, '<:raw', $_ or die "$_: $!"; local $/; my $b = <$fh>; close $fh;
    return unless index($b, 'android/support/') >= 0;
    my $out = rewrite($b, $File::Find::name);
    return unless defined $out;
    open $fh, '>:raw', $_ or die "$_: $!"; print $fh $out; close $fh;
    $files++;
  }}, $dir);
}
print "jetify: $files class file(s) rewritten\n";
print "jetify: no androidx twin for $_\n" for sort keys %unmapped;

# Rewrites the CONSTANT_Utf8 entries of one class file; undef when nothing changed.
sub rewrite {
  my ($b, $name) = @_;
  die "$name: not a class file\n" unless substr($b, 0, 4) eq "\xCA\xFE\xBA\xBE";
  my $count = unpack 'n', substr($b, 8, 2);
  my ($pos, $out, $changed) = (10, substr($b, 0, 10), 0);
  for (my $i = 1; $i < $count; $i++) {
    my $tag = ord substr($b, $pos, 1);
    if ($tag == 1) {
      my $len = unpack 'n', substr($b, $pos + 1, 2);
      my $s = substr($b, $pos + 3, $len);
      if ($s =~ s{($alt)}{$to{$1}}g) { $changed = 1 }
      while ($s =~ m{(android/support/[A-Za-z0-9_/\$]+)}g) {
        my $n = $1;
        $unmapped{$n} = 1 unless $n =~ m{^android/support/v4/(app/INotificationSideChannel|os/I?ResultReceiver)};
      }
      $out .= chr(1) . pack('n', length $s) . $s;
      $pos += 3 + $len;
      next;
    }
    my $size = { 3 => 4, 4 => 4, 5 => 8, 6 => 8, 7 => 2, 8 => 2, 9 => 4, 10 => 4, 11 => 4, 12 => 4,
                 15 => 3, 16 => 2, 17 => 4, 18 => 4, 19 => 2, 20 => 2 }->{$tag};
    die "$name: unknown constant tag $tag\n" unless defined $size;
    $out .= substr($b, $pos, 1 + $size);
    $pos += 1 + $size;
    $i++ if $tag == 5 || $tag == 6;   # longs and doubles take two slots
  }
  return undef unless $changed;
  return $out . substr($b, $pos);
}
