/*
 * Round-trips a view through the serializer that SerializerFactory builds and checks that
 * directives, metas and a binary part come back equal. The view includes an empty meta list and a
 * long non-ASCII value, and an empty view must give an empty meta map.
 */
package com.dalvaza.dataintegration.sdc.store.serialization;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.SDCViewImpl;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SerializerFactoryTest {
    @Test
    void roundTrip() throws Exception {
        // This URI is not expected back: deserializeDocument takes the URI as its own argument,
        // and the result carries "book:1".
        SDCView view = new SDCViewImpl().setURI("ignored");
        view.getDirectives().put("SDC:TYPE", List.of("book", "item"));
        view.getMetas().put("title", List.of("The Sea", "Le Mer"));
        view.getMetas().put("empty", List.of());
        // é takes two bytes in UTF-8, so this single value is 80,000 bytes long in that encoding.
        view.getMetas().put("long", List.of("é".repeat(40_000)));
        // The -1 checks that a negative byte comes back unchanged.
        view.getParts().put("body", new byte[] { 0, 1, -1 });

        DocumentDescriptionSerializer serializer = SerializerFactory.build();
        SDCView back = serializer.deserializeDocument("book:1", serializer.serializeDocument(view));

        assertEquals("book:1", back.getURI());
        // getDirective gives the first of the directive's values, "book" out of [book, item].
        assertEquals("book", back.getDirective("SDC:TYPE"));
        assertEquals(view.getDirectives(), back.getDirectives());
        assertEquals(view.getMetas(), back.getMetas());
        assertEquals(List.of("body"), List.copyOf(back.getParts().keySet()));
        assertArrayEquals(new byte[] { 0, 1, -1 }, back.getParts().get("body"));
        // A freshly built serializer reads bytes written by another one, and the metas of an empty
        // view come back as an empty map, not null.
        assertEquals(Map.of(), SerializerFactory.build().deserializeDocument("x",
            serializer.serializeDocument(new SDCViewImpl())).getMetas());
    }
}
