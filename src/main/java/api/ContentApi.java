package api;

import android.content.Context;

import com.tv.globaltv.R;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ContentApi {
    // One client for every PIN check, with its connections and threads
    public static final OkHttpClient pinClient = new OkHttpClient();

    // Asks the content server for the catalogue of one tipo
    public static void fetchContent(Context context, OkHttpClient client, String tipo, Callback callback) {
        HttpUrl url = HttpUrl.get(context.getString(R.string.content_server_url)).newBuilder()
                .addQueryParameter("tipo", tipo).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    // Asks the content server whether a locked channel's PIN is right
    public static void checkPin(Context context, String pin, Callback callback) {
        HttpUrl url = HttpUrl.get(context.getString(R.string.content_server_url)).resolve("pin");
        FormBody body = new FormBody.Builder().add("pin", pin).build();
        pinClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
