package zentelix.ui.docview;

/**
 * Page mark that ties a page to its controller and holds only that reference.
 */
class ControllerCallback implements PageMark
{

    ControllerCallback(DocController controller1)
    {
        super();
        controller = controller1;
    }

    final DocController controller;
}
