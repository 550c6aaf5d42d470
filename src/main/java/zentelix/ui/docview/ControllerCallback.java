/*
 * Marks a page with a reference back to the DocController that loaded it.
 */
package zentelix.ui.docview;

class ControllerCallback implements PageMark
{

    ControllerCallback(DocController controller)
    {
        super();
        this.controller = controller;
    }

    final DocController controller;
}
