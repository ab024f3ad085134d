// Stand-in for SVGAPlayer's parsed animation (com.opensource.svgaplayer, JitPack-only; no renderer here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
