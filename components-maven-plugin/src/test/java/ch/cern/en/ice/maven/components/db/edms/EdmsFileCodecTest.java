/*
 * Round-trips one EdmsFile through EdmsFileCodec into a BsonDocument and back, checking that a
 * title holding " | " and an empty link come back unchanged.
 */
package ch.cern.en.ice.maven.components.db.edms;

import static org.junit.Assert.assertEquals;

import ch.cern.en.ice.maven.components.params.edms.EdmsFile;

import org.bson.BsonDocument;
import org.bson.BsonDocumentReader;
import org.bson.BsonDocumentWriter;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.junit.Test;

public class EdmsFileCodecTest {

	@Test
	public void aStoredFileReadsBackWithASeparatorInItsTitleOrAnEmptyLink() {
		EdmsFile file = new EdmsFile();
		file.setTitle("Release notes | PDF");
		file.setPath("notes.pdf");
		file.setLink("");
		BsonDocument stored = new BsonDocument();
		BsonDocumentWriter writer = new BsonDocumentWriter(stored);
		// Encode is called where a field value is expected, so the writer opens a document and
		// writes the name link first; decode likewise starts after readStartDocument and readName.
		writer.writeStartDocument();
		writer.writeName("link");
		new EdmsFileCodec().encode(writer, file, EncoderContext.builder().build());
		writer.writeEndDocument();

		BsonDocumentReader reader = new BsonDocumentReader(stored);
		reader.readStartDocument();
		reader.readName();
		EdmsFile read = new EdmsFileCodec().decode(reader, DecoderContext.builder().build());

		assertEquals("Release notes | PDF", read.getTitle());
		assertEquals("notes.pdf", read.getPath());
		assertEquals("", read.getLink());
	}
}
