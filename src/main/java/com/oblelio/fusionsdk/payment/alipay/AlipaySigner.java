/*
 * Produces the Base64 RSA signature of an Alipay order string from a private key given in Base64.
 */
package com.oblelio.fusionsdk.payment.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the Alipay order: SHA1withRSA with the merchant's PKCS#8 key, both in Base64.
 */
final class AlipaySigner
{
	static String sign(String content, String privateKey) throws Exception
	{
		// A key that does not decode to an RSA PKCS#8 key throws from generatePrivate, and the
		// exception reaches the caller.
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		// The content is signed as UTF-8 bytes; NO_WRAP keeps the Base64 signature on one line.
		signature.update(content.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
