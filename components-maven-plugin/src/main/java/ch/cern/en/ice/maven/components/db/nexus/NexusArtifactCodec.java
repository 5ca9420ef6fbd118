/*
 * Converts NexusArtifact values to and from BSON by passing both directions to the shared ACodec
 * base, which keeps the registry given at construction. This class names the type it serves and
 * gives the base a new NexusArtifact to fill on decode. It also supplies the registry's
 * NexusArtifactLink codec as the list codec.
 */
package ch.cern.en.ice.maven.components.db.nexus;

import ch.cern.en.ice.maven.components.db.ACodec;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifactLink;

import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * {@link NexusArtifact} internal encoder/decoder implementing {@link Codec} for {@link NexusArtifact}.
 */
public class NexusArtifactCodec extends ACodec<NexusArtifact, NexusArtifactLink> implements Codec<NexusArtifact> {

    public NexusArtifactCodec(CodecRegistry codecRegistry) {
        super(codecRegistry);
    }

    @Override
    public void encode(BsonWriter writer, NexusArtifact artifact, EncoderContext ec) {
        super.encode(writer, artifact, ec);
    }

    @Override
    protected Codec<NexusArtifactLink> getListCodec() {
        // Looked up from the registry on each call, not cached.
        return codecRegistry.get(NexusArtifactLink.class);
    }

    @Override
    public Class<NexusArtifact> getEncoderClass() {
        return NexusArtifact.class;
    }

    @Override
    public NexusArtifact decode(BsonReader reader, DecoderContext dc) {
        // A new instance per call, so decoded artifacts never share state.
        return super.decode(reader, dc, new NexusArtifact());
    }

}
