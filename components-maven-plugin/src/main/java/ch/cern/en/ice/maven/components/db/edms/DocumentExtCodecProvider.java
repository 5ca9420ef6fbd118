/*
 * Lets a BSON codec registry create a DocumentExtCodec on request, passing itself in so the codec
 * can later fetch nested codecs.
 */
package ch.cern.en.ice.maven.components.db.edms;

import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;

import org.bson.codecs.Codec;
import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * {@link CodecProvider} for a {@link DocumentExt}.
 */
public class DocumentExtCodecProvider implements CodecProvider {

    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecRegistry cr) {
        if (clazz.equals(DocumentExt.class)) {
            return (Codec<T>) new DocumentExtCodec(cr);
        }
        // Null tells the registry this provider has no codec for the class.
        return null;
    }

}
