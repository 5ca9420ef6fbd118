/*
 * Stores a NexusArtifactLink as one BSON string of title, classifier and link joined by '|'. It
 * rebuilds the link by splitting that string and counting from the right.
 */
package ch.cern.en.ice.maven.components.db.nexus;

import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifactLink;

import org.apache.commons.lang3.StringUtils;
import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;

/**
 * {@link NexusArtifactLink} internal encoder/decoder implementing {@link Codec} for {@link NexusArtifactLink}.
 */
public class NexusArtifactLinkCodec implements Codec<NexusArtifactLink> {

    @Override
    public void encode(BsonWriter writer, NexusArtifactLink link, EncoderContext ec) {
        // A null field is written as the text "null" by string concatenation.
        writer.writeString(link.getTitle() + "|" + link.getClassifier() + "|" + link.getLink());
    }

    @Override
    public Class<NexusArtifactLink> getEncoderClass() {
        return NexusArtifactLink.class;
    }

    @Override
    public NexusArtifactLink decode(BsonReader reader, DecoderContext dc) {
        String text = reader.readString();
        // Limit -1 keeps trailing empty pieces, so an empty link still has its slot.
        String[] split = text.split("\\|", -1);
        NexusArtifactLink link = new NexusArtifactLink();
        // All pieces but the last two are re-joined with '|', so only the title may contain '|';
        // "x|y|jar|u" gives title "x|y", classifier "jar", link "u".
        link.setTitle(StringUtils.join(split, '|', 0, split.length - 2));
        link.setClassifier(split[split.length - 2]);
        link.setLink(split[split.length - 1]);
        return link;
    }

}
