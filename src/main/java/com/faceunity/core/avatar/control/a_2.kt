/*
 * Holds twelve collections, each an insertion-ordered map or list, and hands each one out through
 * its own accessor. Every accessor returns the live instance, not a copy, so all code holding the
 * same a_2 reads and writes shared state, and only callers add or remove entries.
 */
package com.faceunity.core.avatar.control

class a_2 {
    private val h = LinkedHashMap<f_2, ArrayList<String>>()
    private val i = LinkedHashMap<Long, ArrayList<String>>()
    private val j = LinkedHashMap<e_2, ArrayList<String>>()
    private val k = LinkedHashMap<Long, ArrayList<String>>()
    private val a = LinkedHashMap<String, Int>()
    private val b = LinkedHashMap<String, Int>()
    private val c = ArrayList<f_2>()
    private val d = ArrayList<f_2>()
    private val e = LinkedHashMap<Long, ArrayList<Long>>()
    private val f = LinkedHashMap<Long, ArrayList<Long>>()
    private val g = LinkedHashMap<Long, Long>()
    /**
     * For each Long key, an ordered map from String names to no-argument callbacks; this class
     * never runs them.
     */
    private val l = LinkedHashMap<Long, LinkedHashMap<String, () -> Unit>>()

    fun a(): LinkedHashMap<e_2, ArrayList<String>> = j

    fun b(): LinkedHashMap<Long, LinkedHashMap<String, () -> Unit>> = l

    fun c(): LinkedHashMap<Long, ArrayList<String>> = k

    fun d(): LinkedHashMap<String, Int> = b

    fun e(): LinkedHashMap<String, Int> = a

    fun f(): ArrayList<f_2> = d

    fun g(): LinkedHashMap<Long, ArrayList<Long>> = f

    fun h(): LinkedHashMap<f_2, ArrayList<String>> = h

    fun i(): ArrayList<f_2> = c

    fun j(): LinkedHashMap<Long, Long> = g

    fun k(): LinkedHashMap<Long, ArrayList<Long>> = e

    fun l(): LinkedHashMap<Long, ArrayList<String>> = i
}
