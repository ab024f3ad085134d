// Working replacement for AndroidVideoCache's FileNameGenerator (com.danikula.videocache, jcenter-only).
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
