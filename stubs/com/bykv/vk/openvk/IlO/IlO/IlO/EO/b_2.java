// Stand-in for a Pangle SDK ad error (com.bykv.vk.openvk, an ad service not rebuilt), under the obfuscated name the
// app's files use.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO;

public class b_2 {
    private b_2() {
    }
}
