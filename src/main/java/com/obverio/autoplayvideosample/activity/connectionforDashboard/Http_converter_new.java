/*
 * Sends a form-encoded POST request and returns a trimmed slice of the reply body. `serverData`
 * builds the request body with `getPostDataString`, writes it, and reads a 200 reply line by line
 * into `result`. It then cuts `response` from near the first "error" match to ten characters
 * before the end. Any other status gives an empty string. The fields `url`, `result` and
 * `response` are overwritten on each call, so if a later step throws, `response` keeps its earlier
 * value, which is empty on a fresh instance.
 */
package com.obverio.autoplayvideosample.activity.connectionforDashboard;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Http_converter_new
{
    URL url;
    String result;
    String response = "";

    public String serverData(String serverURL, HashMap<String, String> postDataParams ) {
        try {
            url = new URL(serverURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both limits are 18000 ms, or 18 seconds; a slower connect or read throws
            // `SocketTimeoutException`, which is caught below as an `IOException`.
            conn.setReadTimeout(18000);
            conn.setConnectTimeout(18000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            // Output must be enabled before `getOutputStream` is called; together with POST, this
            // sends the encoded parameters as the request body.
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));
            writer.flush();
            writer.close();
            os.close();
            // Blocks until the status line arrives, after the body written above has been sent.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                try
                {
                    while ((line = in.readLine()) != null)
                    {
                        // Every line, including the last, gets a trailing newline, and that final
                        // newline is one of the ten characters cut off below.
                        sb.append(line + "\n");
                    }
                    in.close();
                    result = sb.toString();

                    // Only the first "error" match sets the start offset, three characters before
                    // it. With no match, or one in the first three characters, the slice starts
                    // at 0.
                    Matcher m = Pattern.compile("error").matcher(result);
                    boolean check = true;
                    int out_index=0;
                    while(m.find())
                    {

                        if(check)
                        {
                            Log.e("response",
                                    "Found error status at index "+
                                            m.start() + " - " + (m.end()-1));

                            if(m.start()>2)
                            {
                                out_index=(m.start()-3);
                            }
                            check=false;

                        }

                        else
                        {
                            Log.e("tag_postion2",
                                    "Found love at index 2"+
                                            m.start() + " - " + (m.end()-1));

                        }
                    }

                    Log.e("out_index==",String.valueOf(out_index));
                    // Example: a 50-character body with "error" at index 20 yields
                    // `result.substring(17, 40)`; with no match the slice is `substring(0, 40)`. A
                    // body shorter than ten characters makes `substring` throw, and the catch
                    // leaves `response` unchanged.
                    response=result.substring(out_index,(result.length()-10));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                response="";
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }


    /**
     * Builds an `application/x-www-form-urlencoded` string: each key and value is UTF-8
     * percent-encoded, with pairs joined by '&'. Pair order follows HashMap iteration, and an
     * empty map yields "". Example: {"a":"b c"} gives "a=b+c".
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            // The `first` flag puts '&' only between pairs, never before the first one.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        Log.e("@@@@@",""+result);
        return result.toString();
    }

}
