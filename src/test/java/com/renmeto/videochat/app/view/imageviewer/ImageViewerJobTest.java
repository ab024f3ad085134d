package com.renmeto.videochat.app.view.imageviewer;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** A photo sent in a chat, tapped, opens full screen. */
@RunWith(StandInServerRunner.class)
public class ImageViewerJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    @Test
    public void aChatsPhotoOpensFullScreen() throws IOException {
        AppServer.User me = loginAsGuest();
        MainActivity main = JobSteps.openMain();
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        AppServer.Conversation conversation = server().addConversation(me, nora);
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = Uri.fromFile(photo).toString();
        // Nora sends the photo over IM: a media message (76) whose parameter is a public image (1).
        com.google.gson.JsonObject extra = new com.google.gson.JsonObject();
        extra.addProperty("id", java.util.UUID.randomUUID().toString());
        extra.addProperty("conv_id", conversation.convId);
        extra.addProperty("type", 76);
        extra.addProperty("uid", nora.uid);
        extra.addProperty("parameter", "{\"message_type\":1,\"fullsize\":\"" + url + "\",\"thumbnail\":\"" + url + "\",\"width\":40,\"height\":30}");
        V2TIMManager.getMessageManager().receive("u" + nora.uid, V2TIMManager.getMessageManager().createCustomMessage(
                "[Photo]".getBytes(StandardCharsets.UTF_8), "private", extra.toString().getBytes(StandardCharsets.UTF_8)));

        // The Chat tab lists Nora; her conversation shows the photo's card, which the user taps.
        JobSteps.openTab(main, R.string.main_tab_chat);
        waitUntil("Nora's conversation", () -> JobSteps.rowWith(main.getWindow().getDecorView(), "Nora") != null);
        JobSteps.tap(JobSteps.rowWith(main.getWindow().getDecorView(), "Nora"));
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the photo's card", () -> photoCard(chat.getWindow().getDecorView()) != null);
        JobSteps.tap(photoCard(chat.getWindow().getDecorView()));

        ImageViewerActivity viewer = JobSteps.open(ImageViewerActivity.class, nextStarted(ImageViewerActivity.class));
        ImageView shown = viewer.findViewById(R.id.photoView);
        waitUntil("the image", () -> shown.getDrawable() != null);
        assertTrue(JobSteps.seen(shown));
    }

    /** The card a received photo is laid out in (the message row's view the adapter sizes to the photo), once shown in the list (the tap scrolls to it). */
    private static View photoCard(View view) {
        if (view.getId() == R.id.g && view.hasOnClickListeners() && view.isShown() && view.getHeight() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = photoCard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
