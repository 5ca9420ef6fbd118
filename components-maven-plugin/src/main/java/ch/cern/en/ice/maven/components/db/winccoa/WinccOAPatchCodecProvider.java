/*
 * Lets a BSON codec registry create a WinccOAPatchCodec on request, passing itself in so the codec
 * can later fetch nested codecs.
 */
package ch.cern.en.ice.maven.components.db.winccoa;

import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAPatch;

import org.bson.codecs.Codec;
import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * {@link CodecProvider} for a {@link WinccOAPatch}.
 */
public class WinccOAPatchCodecProvider implements CodecProvider {

    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecRegistry cr) {
        if (clazz.equals(WinccOAPatch.class)) {
            return (Codec<T>) new WinccOAPatchCodec(cr);
        }
        // Null tells the registry this provider has no codec for the class.
        return null;
    }

}
