// Stand-in for Firebase App Indexing (com.google.firebase.appindexing, a service not rebuilt): a user action.
package com.google.firebase.appindexing;

public class Action {
    final String name;
    final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
