package evmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.apache.avro.file.DataFileReader;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EvmerenTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void convertsEachLineToARecord() throws Exception {
        File schema = dir.newFile("person.avsc");
        File in = dir.newFile("people.txt");
        File out = new File(dir.getRoot(), "people.avro");
        Files.writeString(schema.toPath(), "{\"type\":\"record\",\"name\":\"Person\",\"fields\":["
                + "{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"city\",\"type\":\"string\"}]}");
        Files.writeString(in.toPath(), "Ann\u0001Oslo\nBob\n");

        Evmeren.main(new String[] {schema.getPath(), in.getPath(), out.getPath()});

        try (DataFileReader<GenericRecord> reader =
                new DataFileReader<GenericRecord>(out, new GenericDatumReader<GenericRecord>())) {
            GenericRecord first = reader.next();
            assertEquals("Ann", first.get("name").toString());
            assertEquals("Oslo", first.get("city").toString());
            GenericRecord second = reader.next();
            assertEquals("Bob", second.get("name").toString());
            assertEquals("null", second.get("city").toString());
            assertFalse(reader.hasNext());
        }
    }
}
