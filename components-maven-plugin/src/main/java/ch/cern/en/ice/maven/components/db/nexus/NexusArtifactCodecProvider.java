/*
 * Lets a BSON codec registry create a NexusArtifactCodec on request, passing itself in so the
 * codec can later fetch nested codecs.
 */
package ch.cern.en.ice.maven.components.db.nexus;

import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;

import org.bson.codecs.Codec;
import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * {@link CodecProvider} for a {@link NexusArtifact}.
 */
public class NexusArtifactCodecProvider implements CodecProvider {

    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecRegistry cr) {
        if (clazz.equals(NexusArtifact.class)) {
            return (Codec<T>) new NexusArtifactCodec(cr);
        }
        // Null tells the registry this provider has no codec for the class.
        return null;
    }

}
