#!/usr/bin/perl
# Copies src/main/java less the patterns of build-excludes.txt into the staged source root that
# kotlinc and javac compile (one Ant-style pattern a line,
# relative to src/main/java; '**' any folders, '*' part of one name, a trailing '/' all below, '#'
# a comment). usage: stage-sources.pl <basedir> <staged-dir>
use strict; use warnings;
use File::Find; use File::Path qw(make_path); use File::Copy qw(copy); use File::Basename qw(dirname);
my ($base, $out) = @ARGV; die "usage: $0 basedir staged-dir\n" unless $out;
my $src = "$base/src/main/java";
sub ant {
  my $p = shift; $p .= '**' if $p =~ m{/$};
  my $r = '';
  while (length $p) {
    if ($p =~ s{^\*\*/}{}) { $r .= '(?:.*/)?' }
    elsif ($p =~ s{^\*\*}{}) { $r .= '.*' }
    elsif ($p =~ s{^\*}{}) { $r .= '[^/]*' }
    elsif ($p =~ s{^\?}{}) { $r .= '[^/]' }
    else { $p =~ s{^(.)}{}s; $r .= quotemeta $1 }
  }
  return qr/^$r\z/;
}
my @pats;
if (open my $fh, '<', "$base/build-excludes.txt") {
  while (<$fh>) { s/#.*//; s/^\s+|\s+$//g; push @pats, ant($_) if length }
  close $fh;
}
my (%want, $in, $ex);
find({ no_chdir => 1, wanted => sub {
  return unless -f && /\.(java|kt)$/;
  (my $rel = $File::Find::name) =~ s{^\Q$src\E/}{};
  if (grep { $rel =~ $_ } @pats) { $ex++; return }
  $want{$rel} = 1; $in++;
}}, $src);
make_path($out);
find({ no_chdir => 1, wanted => sub {   # drop what is no longer wanted
  return unless -f;
  (my $rel = $File::Find::name) =~ s{^\Q$out\E/}{};
  unlink $File::Find::name unless $want{$rel};
}}, $out);
for my $rel (keys %want) {
  my ($s, $d) = ("$src/$rel", "$out/$rel");
  next if -f $d && (stat $d)[9] == (stat $s)[9] && -s $d == -s $s;
  make_path(dirname($d)); copy($s, $d) or die "$s: $!";
  utime undef, (stat $s)[9], $d;
}
print "stage-sources: ", $in // 0, " files staged, ", $ex // 0, " excluded -> $out\n";
