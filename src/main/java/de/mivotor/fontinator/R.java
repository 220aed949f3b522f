package de.mivotor.fontinator;

public final class R {
    public static final class attr {
        public static final int font = 0x7f010135;
        public static final int html = 0x7f010138;
        public static final int letterSpace = 0x7f010136;
        public static final int textTransform = 0x7f010137;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f02005d;
    }
    public static final class id {
        public static final int lowercase = 0x7f0d0041;
        public static final int none = 0x7f0d0014;
        public static final int uppercase = 0x7f0d0042;
    }
    public static final class styleable {
        /** Attributes that can be used with a Typefaceable.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Typefaceable_font de.mivotor.fontinator:font}</code></td><td></td></tr>
           <tr><td><code>{@link #Typefaceable_html de.mivotor.fontinator:html}</code></td><td></td></tr>
           <tr><td><code>{@link #Typefaceable_letterSpace de.mivotor.fontinator:letterSpace}</code></td><td></td></tr>
           <tr><td><code>{@link #Typefaceable_textTransform de.mivotor.fontinator:textTransform}</code></td><td></td></tr>
           </table>
           @see #Typefaceable_font
           @see #Typefaceable_html
           @see #Typefaceable_letterSpace
           @see #Typefaceable_textTransform
         */
        public static final int[] Typefaceable = {
            0x7f010135, 0x7f010136, 0x7f010137, 0x7f010138
        };
        /**
          <p>This symbol is the offset where the {@link de.mivotor.fontinator.R.attr#font}
          attribute's value can be found in the {@link #Typefaceable} array.
          @attr description
        */
        public static final int Typefaceable_font = 0;
        /**
          <p>This symbol is the offset where the {@link de.mivotor.fontinator.R.attr#html}
          attribute's value can be found in the {@link #Typefaceable} array.
          @attr description
        */
        public static final int Typefaceable_html = 3;
        /**
          <p>This symbol is the offset where the {@link de.mivotor.fontinator.R.attr#letterSpace}
          attribute's value can be found in the {@link #Typefaceable} array.
          @attr description
        */
        public static final int Typefaceable_letterSpace = 1;
        /**
          <p>This symbol is the offset where the {@link de.mivotor.fontinator.R.attr#textTransform}
          attribute's value can be found in the {@link #Typefaceable} array.
          @attr description
        */
        public static final int Typefaceable_textTransform = 2;
    };
}
