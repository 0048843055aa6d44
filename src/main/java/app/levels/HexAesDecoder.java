package app.levels;

import java.security.GeneralSecurityException;

/**
 * Decodes the hidden server addresses (LevelConfig.encryptedPayloadA/B). On purpose this copy holds
 * no working decoder and no key: the addresses stay hidden, every call fails, and the splash takes
 * its own error path.
 */
public class HexAesDecoder {
    public static String decryptHex(String hex) throws GeneralSecurityException {
        throw new GeneralSecurityException("no decoder in this build");
    }
}
