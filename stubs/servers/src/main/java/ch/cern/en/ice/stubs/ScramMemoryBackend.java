/*
 * Adds a SCRAM-SHA-1 login for one user in front of the in-memory commands, with a salt drawn anew
 * for each backend. The database named in the command is never checked, unlike MongoDB, where a
 * user belongs to one database.
 */
package ch.cern.en.ice.stubs;

import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * MongoDB stub: the in-memory MongoDB of mongo-java-server, with the SCRAM-SHA-1 login (RFC 5802, with MongoDB's hashed password)
 * that it lacks: saslStart and saslContinue for one user.
 */
class ScramMemoryBackend extends MemoryBackend {

  private static final int ITERATIONS = 4096;
  private static final Document AUTHENTICATION_FAILED = new Document("ok", 0.0)
      .append("errmsg", "Authentication failed.").append("code", 18).append("codeName", "AuthenticationFailed");

  private final String user;
  private final byte[] salt = new byte[16];
  private final byte[] saltedPassword;
  /** Per connection: the client-first-message-bare and the server-first-message, then "done" once proven. */
  private final Map<Channel, String[]> conversations = new ConcurrentHashMap<>();

  ScramMemoryBackend(String user, String password) throws GeneralSecurityException {
    this.user = user;
    new SecureRandom().nextBytes(salt);
    String hashed = HexFormat.of().formatHex(MessageDigest.getInstance("MD5")
        .digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8)));
    saltedPassword = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        .generateSecret(new PBEKeySpec(hashed.toCharArray(), salt, ITERATIONS, 160)).getEncoded();
  }

  @Override
  public Document handleCommand(Channel channel, String database, String command, Document query) {
    if ("saslStart".equals(command)) {
      String clientFirstBare = payload(query).replaceFirst("^[^,]*,[^,]*,", "");
      if (!"SCRAM-SHA-1".equals(query.get("mechanism")) || !user.equals(attribute(clientFirstBare, "n"))) {
        return AUTHENTICATION_FAILED;
      }
      byte[] nonce = new byte[18];
      new SecureRandom().nextBytes(nonce);
      String serverFirst = "r=" + attribute(clientFirstBare, "r") + Base64.getEncoder().encodeToString(nonce)
          + ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=" + ITERATIONS;
      conversations.put(channel, new String[] { clientFirstBare, serverFirst });
      return reply(false, serverFirst);
    }
    if ("saslContinue".equals(command)) {
      String[] conversation = conversations.remove(channel);
      if (conversation != null && conversation.length == 1) {
        return reply(true, "");
      }
      String serverFinal = conversation == null ? null : prove(conversation, payload(query));
      if (serverFinal == null) {
        return AUTHENTICATION_FAILED;
      }
      conversations.put(channel, new String[] { "done" });
      return reply(false, serverFinal);
    }
    // Other commands are passed on whether or not the channel has logged in, unlike a MongoDB
    // server with access control on.
    return super.handleCommand(channel, database, command, query);
  }

  /** Checks the client proof of the client-final-message: the server-final-message, or null when wrong. */
  private String prove(String[] conversation, String clientFinal) {
    int proofStart = clientFinal.lastIndexOf(",p=");
    if (proofStart < 0 || !attribute(conversation[1], "r").equals(attribute(clientFinal, "r"))) {
      return null;
    }
    String authMessage = conversation[0] + "," + conversation[1] + "," + clientFinal.substring(0, proofStart);
    try {
      byte[] clientKey = Base64.getDecoder().decode(clientFinal.substring(proofStart + 3));
      byte[] storedKey = MessageDigest.getInstance("SHA-1").digest(hmac(saltedPassword, "Client Key"));
      byte[] clientSignature = hmac(storedKey, authMessage);
      for (int i = 0; i < clientKey.length && i < clientSignature.length; i++) {
        clientKey[i] ^= clientSignature[i];
      }
      if (!MessageDigest.isEqual(storedKey, MessageDigest.getInstance("SHA-1").digest(clientKey))) {
        return null;
      }
      return "v=" + Base64.getEncoder().encodeToString(hmac(hmac(saltedPassword, "Server Key"), authMessage));
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      return null;
    }
  }

  private static byte[] hmac(byte[] key, String message) throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key, "HmacSHA1"));
    return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
  }

  private static String payload(Document query) {
    return new String(((BinData) query.get("payload")).getData(), StandardCharsets.UTF_8);
  }

  /** The value of a "name=value" attribute of a SCRAM message. */
  private static String attribute(String message, String name) {
    for (String part : message.split(",")) {
      if (part.startsWith(name + "=")) {
        return part.substring(name.length() + 1).replace("=2C", ",").replace("=3D", "=");
      }
    }
    return "";
  }

  private static Document reply(boolean done, String payload) {
    return new Document("conversationId", 1).append("done", done)
        .append("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8))).append("ok", 1.0);
  }
}
