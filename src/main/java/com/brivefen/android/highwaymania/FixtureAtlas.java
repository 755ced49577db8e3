package com.brivefen.android.highwaymania;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Polygon fixtures by sprite name, read from a text file: a line with the name, then one line per
 * convex polygon of x y pairs in 0..1 of the sprite's width and height, 0 0 being its lower-left.
 */
public class FixtureAtlas {
	private HashMap<String, ArrayList<float[]>> shapes = new HashMap<String, ArrayList<float[]>>();

	public FixtureAtlas(FileHandle file) {
		ArrayList<float[]> polygons = null;
		for (String line : file.readString().split("\n")) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			if (Character.isLetter(line.charAt(0))) {
				polygons = new ArrayList<float[]>();
				shapes.put(line, polygons);
			} else {
				String[] values = line.split("\\s+");
				float[] polygon = new float[values.length];
				for (int i = 0; i < values.length; i++) {
					polygon[i] = Float.parseFloat(values[i]);
				}
				polygons.add(polygon);
			}
		}
	}

	// Adds the named polygons scaled to width x height, with the body's position as their
	// lower-left corner as the sprite is drawn there. FixtureDef's defaults (density 0) leave
	// the mass already set on the body.
	public void createFixtures(Body body, String name, float width, float height) {
		for (float[] polygon : shapes.get(name)) {
			float[] vertices = new float[polygon.length];
			for (int i = 0; i < polygon.length; i += 2) {
				vertices[i] = polygon[i] * width;
				vertices[i + 1] = polygon[i + 1] * height;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			FixtureDef fixture = new FixtureDef();
			fixture.shape = shape;
			body.createFixture(fixture);
			shape.dispose();
		}
	}
}
