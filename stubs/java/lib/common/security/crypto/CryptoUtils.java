package lib.common.security.crypto;

import com.elrinix.livevideocall.MyApplication;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Stand-in for the app's CryptoUtils (not served by any registry): the address that callers pass
 * in is hidden on purpose and is never read. Instead decrypt answers the address of the URL list
 * on the stand-in server, the setting server_url plus "urls.json".
 */
public class CryptoUtils {

    public static String decrypt(String encrypted) throws BadPaddingException, IllegalBlockSizeException {
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            throw new BadPaddingException("No application to read server_url from");
        }
        String serverUrl = app.getString(R.string.server_url);
        if (serverUrl == null || serverUrl.isEmpty()) {
            throw new BadPaddingException("server_url is empty");
        }
        return serverUrl + "urls.json";
    }

    // For callers that go on without an address: null where decrypt would throw.
    public static String decryptQuietly(String encrypted) {
        try {
            return decrypt(encrypted);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            return null;
        }
    }
}
