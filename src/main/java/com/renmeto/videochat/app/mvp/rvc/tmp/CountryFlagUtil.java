/*
 * Loads a comma-separated asset file into a static map, keyed by each row's second column with its
 * first column as the value, and tells a callback when the map is ready. A lazily created
 * singleton offers ensureCountryList. If the map already has entries, the callback runs at once on
 * the calling thread. Otherwise an AsyncTask reads the file off the main thread and calls back
 * from onPostExecute. The map is static, so every instance shares it.
 */
package com.renmeto.videochat.app.mvp.rvc.tmp;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.renmeto.videochat.app.CCApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CountryFlagUtil {
    private static CountryFlagUtil instance;
    private Context context = CCApplication.getInstance();
    /**
     * Shared across all instances; a later row with the same second-column value overwrites the
     * earlier one.
     */
    private static Map<String, String> countryCodeMap = new HashMap<String, String>();

    /**
     * Created on the first call and reused afterwards.
     */
    public static CountryFlagUtil getInstance() {
        if (instance == null) {
            instance = new CountryFlagUtil();
        }
        return instance;
    }

    private void loadCountryList() throws IOException {
        // 使用 AssetManager 打开 assets 目录下的文件
        AssetManager assetManager = CCApplication.getInstance().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("country_list.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits on every comma. For a row "A,B", B becomes the key and A the value;
                // columns past the second are ignored.
                String[] parts = line.split(",");
                countryCodeMap.put(parts[1], parts[0]);
            }
        } finally {
            // Closing the reader in finally also closes the wrapped asset stream, even when
            // reading stops early with an exception.
            reader.close();
        }
    }

    public interface CountryListCallback {
        void onCountryListReady();
    }

    /**
     * Emptiness is the only cache check, so if loading leaves the map empty, each later call
     * starts a new task. A null callback is allowed on both paths.
     */
    public void ensureCountryList(CountryListCallback callback) {
        if (countryCodeMap.isEmpty()) {
            new GetCountryListTask(callback).execute();
        } else {
            if (callback != null) {
                callback.onCountryListReady();
            }
        }
    }

    private class GetCountryListTask extends AsyncTask<Void, Void, Void> {
        CountryListCallback mCallback;

        public GetCountryListTask(CountryListCallback callback) {
            mCallback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // IOException is caught and logged here, so onPostExecute still runs and the
                // callback fires even when loading failed.
                loadCountryList();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 加载完成后通知回调
            countryCodeMap.isEmpty();
            // Runs on the main thread after the background load.
            if (mCallback != null) {
                mCallback.onCountryListReady();
            }
        }
    }

}
