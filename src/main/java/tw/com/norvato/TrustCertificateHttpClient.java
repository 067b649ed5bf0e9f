/*
 * Configures an Apache DefaultHttpClient on Android with 60-second connect and read timeouts and a
 * single-connection manager that registers plain HTTP on port 80 and HTTPS on port 443. The base
 * client calls createClientConnectionManager when it first needs a manager, and that is where the
 * timeouts are written into the client's parameters. The Context is kept so a keystore can be
 * loaded from app resources.
 */
package tw.com.norvato;

import android.content.Context;
import android.util.Log;

import com.syterio.R;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TrustCertificateHttpClient extends DefaultHttpClient {
    final Context context;
    /**
     * Both timeouts are in seconds and are multiplied by 1000 where they are set, since
     * HttpConnectionParams expects milliseconds.
     */
    final int connectTimeout = 60;
    final int socketTimeout = 60;

    public TrustCertificateHttpClient(Context context) {
        this.context = context;
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        HttpParams params = getParams();
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout * 1000);
        HttpConnectionParams.setSoTimeout(params, socketTimeout * 1000);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return new SingleClientConnManager(getParams(), registry);
    }

    /**
     * Renders the full stack trace into a string and logs it at debug level under the tag "info".
     */
    public void TestExceptionHandler(Exception ex)
    {
        StringWriter stm = new StringWriter ();
        ex.printStackTrace(new PrintWriter(stm));
        String strExceptionMsg = stm.toString();
        Log.d("info", "exception: " + strExceptionMsg );
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            // Loads a BKS keystore from a raw resource and builds an SSLSocketFactory from it; the
            // finally block closes the stream whether or not loading succeeds, and any failure is
            // logged and rethrown as AssertionError.
            KeyStore keyStore = KeyStore.getInstance("bks");
            InputStream in = context.getResources().openRawResource(R.anim.abc_fade_in);
            try {
                keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
            } finally {
                in.close();
            }
            return new SSLSocketFactory(keyStore, "KEYSTORE_PASSWORD");
        } catch (Exception e) {
            TestExceptionHandler(e);
            throw new AssertionError(e);
        }
    }
}
